/*
 * Downloads and shows one of five 2015 exam papers as a PDF, picked by the integer "key" intent
 * extra. onCreate binds the views and then runs isOffline. With an active, connected network,
 * isOffline calls ShowContent, which starts an interstitial ad load and hands the matching storage
 * URL to loadFile. Without one, it shows a dialog that can only end the activity. loadFile's
 * callbacks hide the loading views and either render the file or report an error, and
 * onBackPressed shows the ad held in mInterstitialAd when loadAds has filled it.
 */
package com.ralvaria;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.util.Objects;

public class ShowPDF_2015 extends AppCompatActivity {
    PDFView pdfView;
    TextView download;
    TextView please;
    /**
     * Written only by the ad callbacks, loaded on success and null on failure or dismissal, and
     * read by onBackPressed.
     */
    InterstitialAd mInterstitialAd;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pdf2015);
        // Fails with NullPointerException at once if the activity's theme has no support action
        // bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.loader);
        download = findViewById(R.id.downId);
        please = findViewById(R.id.pleaseId);
        // Called last, because both of its branches and the download callbacks depend on the view
        // fields assigned above.
        isOffline();
    }

    private void isOffline() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null NetworkInfo, as when no network is active, or one not both connected and
        // available, leads to the dialog instead of a download.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            ShowContent();
        } else {
            Dialog dialog = new Dialog(ShowPDF_2015.this);
            // A non-cancelable dialog ignores back presses and outside taps, leaving the retry
            // view as its only exit.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_no_intetnet);
            // These views would otherwise keep showing a loading state for a download that never
            // starts.
            progressBar.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            please.setVisibility(View.GONE);
            // The layout and open animation go on the dialog's window and are set before show.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;


            TextView retry = dialog.findViewById(R.id.retry);
            // Tapping retry dismisses the dialog and finishes the activity without checking the
            // network again.
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();

                }
            });

            dialog.show();

        }

    }

    private void ShowContent() {
        // The default 0 means an intent without "key" opens Ad_math2015. Values other than 0 to 4
        // reach no loadFile call, which leaves the progress bar and texts on screen.
        int value = getIntent().getIntExtra("key", 0);
        // The ad is requested every time content is shown, in parallel with the download started
        // below.
        loadAds();
        // value is a single int, so at most one of these five branches runs.
        if (value == 0) {
            loadFile("https://firebasestorage.googleapis.com/v0/b/EXAMPLE_BUCKET/o/2015%2FAd_math2015.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        }
        if (value == 1) {
            loadFile("https://firebasestorage.googleapis.com/v0/b/EXAMPLE_BUCKET/o/2015%2FAssamese_2015.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        }
        if (value == 2) {
            loadFile("https://firebasestorage.googleapis.com/v0/b/EXAMPLE_BUCKET/o/2015%2FGscience_2015.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        if (value == 3) {
            loadFile("https://firebasestorage.googleapis.com/v0/b/EXAMPLE_BUCKET/o/2015%2FSscience2015.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        if (value == 4) {
            loadFile("https://firebasestorage.googleapis.com/v0/b/EXAMPLE_BUCKET/o/2015%2Fmath_2015.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }

    }


    private void loadFile(String url) {


        // FileLoader fetches the url into the "test4" directory and reports back through exactly
        // one of the two listener methods.
        FileLoader.with(this)
                .load(url, false)
                .fromDirectory("test4", 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                        // Toasts here use the application context rather than the activity.
                        Toast.makeText(getApplicationContext(), "Downloaded", Toast.LENGTH_SHORT).show();
                        // getBody returns the local File, which the PDF view opens at page 0 with
                        // vertical swiping, double tap enabled and no password.
                        File loadedFile = response.getBody();
                        pdfView.fromFile(loadedFile)
                                .password(null)
                                .defaultPage(0)

                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)

                                .spacing(0)
                                .load();

                    }

                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {

                        // The cause in t is not logged or shown; the user gets only a generic
                        // message and no PDF.
                        Toast.makeText(getApplicationContext(), "something error", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                    }
                });


    }


    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the interAds string resource, and the result arrives
        // asynchronously in one of the two callbacks.
        InterstitialAd.load(this, getString(R.string.interAds), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the field null, so onBackPressed falls through to plain
                // back handling.
                mInterstitialAd = null;

            }
        });
    }


    @Override
    public void onBackPressed() {
        // When an ad is ready, show is called and then the default back handling runs in the same
        // call; otherwise only the default handling runs.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ShowPDF_2015.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dropping the reference after dismissal prevents the same ad object from
                    // being shown on a later back press.
                    mInterstitialAd = null;
                    super.onAdDismissedFullScreenContent();

                }
            });
            super.onBackPressed();
        } else {

            super.onBackPressed();
        }


    }
}
