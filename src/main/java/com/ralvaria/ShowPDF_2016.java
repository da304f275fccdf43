/*
 * Displays one remotely stored PDF chosen by an integer intent extra, and offers an interstitial
 * ad when the user backs out. onCreate binds the views and calls isOffline; with a usable network,
 * ShowContent starts an ad load and picks a URL from the "key" extra. loadFile then downloads that
 * URL through FileLoader and hands the file to the PDF view. Without a network, a dialog hides the
 * loading views, and its button closes the activity. The ad field is written only by the ad
 * callbacks and read by onBackPressed.
 */
package com.ralvaria;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class ShowPDF_2016 extends AppCompatActivity {


    /**
     * Receives the downloaded file in loadFile's success callback; it stays empty if the download
     * fails or no URL matches the position.
     */
    PDFView pdfView;

    /**
     * progressBar, download and please act together as the loading indicator; they are hidden on
     * success, on error and when offline, and no shown code makes them visible again.
     */
    ProgressBar progressBar;
    TextView download, please;

    /**
     * Null until the callback in loadAds delivers an ad; it is reset to null on a failed load or
     * after the ad is dismissed, and onBackPressed checks it before showing.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pdf2016);
        // requireNonNull throws if the activity has no support action bar, so this screen must run
        // under a theme that supplies one.
        Objects.requireNonNull(getSupportActionBar()).hide();

        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.loader);
        download = findViewById(R.id.downId);
        please = findViewById(R.id.pleaseId);


        // Runs only after every view is bound, because both branches of isOffline touch the
        // loading views.
        isOffline();
    }

    private void isOffline() {
        //If there is no active network then getActiveNetworkInfo will return null
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null NetworkInfo, a network that is not connected or one that is not available each
        // send control to the dialog branch; the null test comes first so the later calls never
        // run on null.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            //If app is connected to the internet then app will work on this in block

            ShowContent();

        } else {
            //If app is not connected to the internet then app will work on this in else block
            Dialog dialog = new Dialog(ShowPDF_2016.this);
            // With cancelable off, back presses and outside taps cannot close the dialog, so its
            // button is the only way out.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_no_intetnet);
            // No download starts on this path, so the loading indicator is hidden at once.
            progressBar.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            please.setVisibility(View.GONE);

            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            TextView retry = dialog.findViewById(R.id.retry);


            // The button dismisses the dialog and then finishes the activity, so the user leaves
            // this screen; the network is not checked again here.
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    finish();

                }
            });
            dialog.show();

        }
    }

    private void ShowContent() {
        // A missing extra yields 0, so the first URL loads by default; for example, key 3 selects
        // the fourth URL. Any value outside 0 to 4 matches no branch, so nothing downloads and the
        // loading views stay visible.
        int position = getIntent().getIntExtra("key", 0);


        // The ad load starts before the download, so an ad may be ready by the time the user
        // presses back; it runs only on the connected path.
        loadAds();


        // These are separate ifs, but each tests a different value, so at most one loadFile call
        // happens.
        if (position == 0) {
            String url = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2016%2FEnglish_2016_230604_155929.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            loadFile(url);

        }
        if (position == 1) {
            String url = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2016%2FGscience_2016_230604_155947.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 2) {
            String url = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2016%2FSocial%2520Science%25202016_edited%2520(1)_230604_160400.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 3) {
            String url = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2016%2Fassamese_2016_230604_155709.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 4) {
            String url = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2016%2Fmath_2016_230604_160113.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            loadFile(url);
        }

    }

    private void loadFile(String url) {


        // FileLoader fetches the URL asynchronously and reports through the listener below; the
        // same directory name and number are passed by the other year screens.
        FileLoader.with(this)
                .load(url, false)
                .fromDirectory("test4", 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        // Success path: hide the indicator, confirm with a toast, then render the
                        // file from page 0 with vertical swiping, double tap enabled and no
                        // spacing between pages.
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Downloaded", Toast.LENGTH_SHORT).show();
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
                        // On failure the indicator is hidden just as on success, but the PDF view
                        // stays empty and the toast is the only sign of the error.
                        Toast.makeText(getApplicationContext(), "something error", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                    }
                });

    }

    private void loadAds() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource; the callback arrives later, so
        // mInterstitialAd can still be null when the user first presses back.
        InterstitialAd.load(this, getString(R.string.interAds), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

    }

    @Override
    public void onBackPressed() {


        // With an ad ready, it is shown and super.onBackPressed still runs, so the activity closes
        // behind the ad rather than waiting for it to be dismissed.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ShowPDF_2016.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the field on dismissal keeps this ad instance from being shown a
                    // second time.
                    mInterstitialAd = null;
                    super.onAdDismissedFullScreenContent();
                }
            });
            super.onBackPressed();
        } else {
            // With no ad loaded, back simply closes the activity.
            super.onBackPressed();
        }
    }


}
