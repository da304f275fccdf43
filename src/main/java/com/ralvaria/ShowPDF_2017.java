/*
 * Loads and shows one of seven remote PDFs selected by the "key" intent extra, and offers an
 * interstitial ad on the way out. onCreate binds the views and calls isOffline, which either calls
 * ShowContent or shows a blocking dialog when no usable network exists. ShowContent starts the ad
 * load and maps the position to a URL for loadFile, whose FileLoader listener hides the loading
 * views and feeds the downloaded file to the PDF view. mInterstitialAd is filled by loadAds'
 * callback and consumed in onBackPressed.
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

public class ShowPDF_2017 extends AppCompatActivity {


    /**
     * Target for the downloaded file; left blank when the download fails or the position has no
     * URL.
     */
    PDFView pdfView;

    /**
     * progressBar, download and please form the loading indicator; the success, error and offline
     * paths all hide them, and nothing shown here reveals them again.
     */
    ProgressBar progressBar;
    TextView download, please;

    /**
     * Stays null until an ad finishes loading; a failed load or a dismissal sets it back to null,
     * and onBackPressed only shows it when non-null.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pdf2017);
        // Throws if no support action bar exists, so the activity depends on a theme that provides
        // one before hiding it.
        Objects.requireNonNull(getSupportActionBar()).hide();

        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.loader);
        download = findViewById(R.id.downId);
        please = findViewById(R.id.pleaseId);


        // Must come after the findViewById calls, since both the offline and the online paths use
        // the loading views.
        isOffline();
    }

    private void isOffline() {
        //If there is no active network then getActiveNetworkInfo will return null
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Any one of null info, no connection or no availability leads to the dialog;
        // short-circuit evaluation keeps isConnected from being called on null.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            //If app is connected to the internet then app will work on this in block

            ShowContent();

        } else {
            //If app is not connected to the internet then app will work on this in else block
            Dialog dialog = new Dialog(ShowPDF_2017.this);
            // The dialog cannot be cancelled by back or by tapping outside, leaving its button as
            // the only exit.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_no_intetnet);
            // Nothing will be downloaded on this path, so the indicator is hidden before the
            // dialog appears.
            progressBar.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            please.setVisibility(View.GONE);

            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            TextView retry = dialog.findViewById(R.id.retry);


            // Clicking dismisses the dialog before finishing the activity, so the screen closes
            // instead of re-running the network check.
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
        // The default of 0 means a missing extra loads the first URL; for example, key 6 picks the
        // seventh and last URL. Keys below 0 or above 6 hit no branch, so no download runs and the
        // indicator keeps spinning.
        int position = getIntent().getIntExtra("key", 0);


        // Requested before the download begins so the ad has time to load while the PDF is
        // fetched; offline sessions never request an ad.
        loadAds();


        // Each if compares against a distinct constant, so a single position triggers at most one
        // download.
        if (position == 0) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2017%2FAdvmath2017.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            loadFile(url);

        }
        if (position == 1) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2017%2FEng17.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            loadFile(url);
        }
        if (position == 2) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2017%2FGeo17.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            loadFile(url);
        }
        if (position == 3) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2017%2FHindi%20Elec17.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            loadFile(url);
        }
        if (position == 4) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2017%2FHindi%20MIL17.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 5) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2017%2FMath17.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            loadFile(url);
        }
        if (position == 6) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2017%2FSs17.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            loadFile(url);
        }

    }

    private void loadFile(String url) {


        // The request is asynchronous; results arrive in the listener, and this directory name and
        // number match those used by the sibling year screens.
        FileLoader.with(this)
                .load(url, false)
                .fromDirectory("test4", 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        // After a successful download the indicator is hidden, a toast confirms
                        // it, and the file is rendered from page 0 with vertical swiping, double
                        // tap on and zero page spacing.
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
                        // The failure path hides the same views as success but leaves the PDF view
                        // empty; the toast is all the user sees.
                        Toast.makeText(getApplicationContext(), "something error", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                    }
                });

    }

    private void loadAds() {

        // A plain request built with no extra settings.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id is read from resources; loading finishes asynchronously, so a quick back
        // press may find mInterstitialAd still null.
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


        // When an ad is ready it is shown, yet super.onBackPressed also runs, so the activity
        // finishes beneath the ad without waiting for dismissal.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ShowPDF_2017.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Nulling the field after dismissal prevents the same ad from being shown
                    // again.
                    mInterstitialAd = null;
                    super.onAdDismissedFullScreenContent();
                }
            });
            super.onBackPressed();
        } else {
            // No ad is available, so back falls through to the default behaviour.
            super.onBackPressed();
        }
    }


}
