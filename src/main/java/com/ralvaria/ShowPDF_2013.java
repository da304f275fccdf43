/*
 * Displays one exam paper as a PDF, chosen by an integer intent extra. onCreate binds the views
 * and calls isOffLine. With a usable network, isOffLine goes on to ShowContent; otherwise it shows
 * a blocking dialog that closes the activity. ShowContent starts an interstitial ad load and
 * passes one of four storage URLs to loadFile, which downloads the file through FileLoader and
 * opens it in the PDF view. The ad stored by loadAds's callback is later read by onBackPressed,
 * and the progress bar and both text views are hidden on every outcome: no network, download
 * success or download failure.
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

public class ShowPDF_2013 extends AppCompatActivity {
    PDFView pdfView;
    TextView download;
    TextView please;
    /**
     * Stays null until the ad load callback succeeds, is set back to null on a failed load or
     * after the ad is dismissed, and decides in onBackPressed whether an ad is shown.
     */
    InterstitialAd mInterstitialAd;

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pdf2013);
        // requireNonNull turns a theme without a support action bar into an immediate
        // NullPointerException here.
        Objects.requireNonNull(getSupportActionBar()).hide();

        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.loader);
        download = findViewById(R.id.downId);
        please = findViewById(R.id.pleaseId);
        // Must run after the four findViewById calls, because both the offline branch and the
        // download callbacks use these fields.
        isOffLine();
    }

    private void ShowContent() {
        // A missing extra gives 0, so an intent without "key" opens the English 2013 paper. A
        // value outside 0 to 3 matches no branch, so no download starts and the loading views stay
        // visible.
        int value = getIntent().getIntExtra("key", 0);
        // The ad request runs alongside the file download, and each reports back through its own
        // callback.
        loadAds();
        if (value == 0) {
            loadFile("https://firebasestorage.googleapis.com/v0/b/EXAMPLE_BUCKET/o/2013%2FEnglish%202013.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        }
        if (value == 1) {
            loadFile("https://firebasestorage.googleapis.com/v0/b/EXAMPLE_BUCKET/o/2013%2FMathematics%202013.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        }
        if (value == 2) {
            loadFile("https://firebasestorage.googleapis.com/v0/b/EXAMPLE_BUCKET/o/2013%2FScience%202013.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        if (value == 3) {
            loadFile("https://firebasestorage.googleapis.com/v0/b/EXAMPLE_BUCKET/o/2013%2FSocial%20Science%202013%20edited.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }

    }


    /**
     * Counts as online only when an active network exists and reports both connected and
     * available; a null NetworkInfo takes the dialog branch.
     */
    private void isOffLine() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();


        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            ShowContent();
        } else {
            Dialog dialog = new Dialog(ShowPDF_2013.this);
            dialog.setContentView(R.layout.dialog_no_intetnet);
            // Not cancelable, so back presses and outside taps cannot close it; the retry view is
            // the only way out.
            dialog.setCancelable(false);
            // No download will start on this path, so the loading indicators are hidden at once.
            progressBar.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            please.setVisibility(View.GONE);
            // The window size and animation are set before show so that the first display already
            // uses them.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            TextView retry = dialog.findViewById(R.id.retry);
            // The retry view does not test the network again: it dismisses the dialog and finishes
            // this activity.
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


    private void loadFile(String url) {


        // Fetches the url into the "test4" directory. The listener runs once with either a file or
        // an error, and both paths first hide the loading views.
        FileLoader.with(this)
                .load(url, false)
                .fromDirectory("test4", 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                        Toast.makeText(ShowPDF_2013.this, "Downloaded", Toast.LENGTH_SHORT).show();
                        // The response body is the downloaded local File, rendered from page 0
                        // with vertical swiping, double tap and no password.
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

                        // The throwable is dropped, so the user only sees a generic toast above an
                        // empty PDF view.
                        Toast.makeText(ShowPDF_2013.this, "something error", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                    }
                });


    }

    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id is read from the interAds string resource.
        InterstitialAd.load(this, getString(R.string.interAds), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the field null, so back navigation proceeds without an ad.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With a loaded ad, the ad is shown and the default back handling still runs straight
        // after; without one, only the default handling runs.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ShowPDF_2013.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the field on dismissal keeps a later back press from showing the
                    // same ad twice.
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
