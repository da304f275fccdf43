/*
 * Downloads one PDF chosen by the integer "key" intent extra and shows it in a PDFView, and offers
 * an interstitial ad when the user leaves. onCreate binds the views and then checks connectivity.
 * Only when a network is connected and available does it request the ad and start the download;
 * otherwise a non-cancelable dialog appears whose retry control closes the activity. The download
 * callbacks hide the progress bar and both status texts on success and on failure. The ad, loaded
 * in the background, is held in mInterstitialAd, which onBackPressed reads and clears.
 */
package com.ralvaria;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class Show_pdf_2014 extends AppCompatActivity {
    PDFView pdfView;
    /**
     * Set only by the load callback. It stays null until an ad arrives, after a failed load, and
     * after a shown ad is dismissed; null means back exits directly.
     */
    InterstitialAd mInterstitialAd;
    TextView download, please;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pdf2014);
        // requireNonNull throws a NullPointerException here if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.loader);
        download = findViewById(R.id.downId);
        please = findViewById(R.id.pleaseId);
        // The views must be bound before this call, because the offline branch hides progressBar,
        // download and please.
        isOffLine();
    }

    private void ShowContent() {
        // A missing extra defaults to 0, so the first file is loaded. A value outside 0 to 5
        // matches no branch, so nothing is loaded and the progress views stay visible.
        int keyValue = getIntent().getIntExtra("key",0);
        // The ad request starts before the download and proceeds independently of it.
        loadAds();
        if (keyValue==0){
            loadFile("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2014%2FAss14.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        if (keyValue==1){
            loadFile("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2014%2Feng14.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        if (keyValue==2){
            loadFile("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2014%2Fhin14.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        if (keyValue==3){
            loadFile("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2014%2Fhis14.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        if (keyValue==4){
            loadFile("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2014%2Fmath14.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
        if (keyValue==5){
            loadFile("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2014%2Fmath14.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        }
    }

    private void isOffLine() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test comes
        // first and short-circuits the other two checks.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()
        ) {
            ShowContent();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_no_intetnet);
            // Non-cancelable, so back presses and outside taps cannot dismiss it. The only way out
            // is the retry view, which ends the activity instead of checking the network again.
            dialog.setCancelable(false);
            progressBar.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            please.setVisibility(View.GONE);
            // Sizes the dialog window to its content; getWindow is used after setContentView has
            // been called.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            TextView retry = dialog.findViewById(R.id.retry);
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

    private void loadFile(String url) {
        FileLoader.with(this)
                .load(url, false)
                .fromDirectory("test4", 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        // The progress bar and both texts are hidden on success here and on
                        // failure in onError, so they disappear once either callback runs.
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                        Toast.makeText(Show_pdf_2014.this, "Downloaded", Toast.LENGTH_SHORT).show();
                        File loadedFile = response.getBody();
                        // Opens at page 0 with vertical swiping, double-tap zoom and no spacing
                        // between pages; passing a null password supplies none.
                        pdfView.fromFile(loadedFile)
                                .password(null)
                                .defaultPage(0)
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .spacing(0) // in dp
                                .load();
                    }

                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {
                        Toast.makeText(Show_pdf_2014.this, "something error", Toast.LENGTH_SHORT).show();
                        // On any download failure, the bundled asset "slow.pdf" is shown instead,
                        // so the viewer is not left empty.
                        pdfView.fromAsset("slow.pdf").load();
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                    }
                });
    }
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the interAds string resource; the callbacks only store or
        // clear the loaded ad and never show it.
        InterstitialAd.load(this, getString(R.string.interAds), adRequest,
                new InterstitialAdLoadCallback() {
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
        // When an ad is held, it is shown and the activity still finishes at once through
        // super.onBackPressed. The dismissal callback only clears the field, so a later back press
        // takes the else branch.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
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
