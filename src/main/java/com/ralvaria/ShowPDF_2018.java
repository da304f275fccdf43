/*
 * Fetches and renders one of eight remote PDFs picked by the "key" intent extra, and offers an
 * interstitial ad when the user leaves. onCreate binds the views and hands off to isOffline; on a
 * usable network, ShowContent begins loading an ad and passes the chosen URL to loadFile.
 * loadFile's FileLoader listener hides the loading views and passes the downloaded file to the PDF
 * view. Without a network, a non-cancelable dialog replaces all of this, and its button finishes
 * the activity. mInterstitialAd links the asynchronous ad load to onBackPressed.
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

public class ShowPDF_2018 extends AppCompatActivity {


    /**
     * Filled only in loadFile's success callback; it remains empty after a failed download or an
     * unmatched position.
     */
    PDFView pdfView;

    /**
     * Together these views are the loading indicator; they are hidden on success, on error and
     * offline, and none of the shown code shows them again.
     */
    ProgressBar progressBar;
    TextView download, please;

    /**
     * Null until the load callback supplies an ad; set back to null when a load fails or the shown
     * ad is dismissed, and guarded by a null check in onBackPressed.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pdf2018);
        // If the theme gives no support action bar, requireNonNull throws here, so a theme with an
        // action bar is required.
        Objects.requireNonNull(getSupportActionBar()).hide();

        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.loader);
        download = findViewById(R.id.downId);
        please = findViewById(R.id.pleaseId);


        // Placed after the view lookups because each branch of isOffline changes the loading
        // views' visibility.
        isOffline();
    }

    private void isOffline() {
        //If there is no active network then getActiveNetworkInfo will return null
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Only a non-null, connected and available network reaches ShowContent; the null check
        // leads so the two method calls are never made on null.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            //If app is connected to the internet then app will work on this in block

            ShowContent();

        } else {
            //If app is not connected to the internet then app will work on this in else block
            Dialog dialog = new Dialog(ShowPDF_2018.this);
            // Cancelable is turned off so the dialog survives back presses and outside touches
            // until its button is used.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_no_intetnet);
            // Because no download happens offline, the indicator is hidden immediately.
            progressBar.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            please.setVisibility(View.GONE);

            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            TextView retry = dialog.findViewById(R.id.retry);


            // The button dismisses the dialog and then ends the activity, returning the user to
            // the previous screen without a second network check.
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    finish();

                }
            });
            // Shown last, after the layout, window size, animation and click handler are all set.
            dialog.show();

        }
    }

    private void ShowContent() {
        // A missing extra falls back to 0 and loads the first URL; for example, key 7 selects the
        // eighth URL. Any key outside 0 to 7 matches nothing, so no download starts and the
        // indicator stays visible.
        int position = getIntent().getIntExtra("key", 0);


        // The ad request goes out before the PDF download so an ad may be ready by the time the
        // user goes back; offline runs skip it.
        loadAds();


        // Every branch tests a different constant, so these independent ifs still trigger no more
        // than one loadFile call.
        if (position == 0) {

            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2018%2FAss18.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);

        }
        if (position == 1) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2018%2FEng18.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 2) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2018%2FGMaths18.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 3) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2018%2FGs18.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 4) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2018%2FHindi%20MIL%202018.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 5) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2018%2FSanskrit_2018.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 6) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2018%2Fhindi_e_2018.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }
        if (position == 7) {
            String url="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/2018%2Fsocial_science18.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            loadFile(url);
        }

    }

    private void loadFile(String url) {


        // FileLoader runs the download in the background and reports to the listener below; the
        // directory name and number are the same as in the other year screens.
        FileLoader.with(this)
                .load(url, false)
                .fromDirectory("test4", 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        // On success the indicator is hidden, a toast is shown, and the file is
                        // rendered from page 0 with vertical swiping, double tap enabled and no
                        // gap between pages.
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
                        // On error the same views are hidden, the PDF view stays blank, and the
                        // toast is the only feedback.
                        Toast.makeText(getApplicationContext(), "something error", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        please.setVisibility(View.GONE);
                    }
                });

    }

    private void loadAds() {

        // A default request with no custom options.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id is a string resource; the callback fires later, so mInterstitialAd may
        // still be null if back is pressed early.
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


        // If an ad is loaded it is shown, and super.onBackPressed runs right after, so the
        // activity finishes behind the ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ShowPDF_2018.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dropping the reference after dismissal stops the same ad from being shown
                    // twice.
                    mInterstitialAd = null;
                    super.onAdDismissedFullScreenContent();
                }
            });
            super.onBackPressed();
        } else {
            // Without a loaded ad, back just closes the activity.
            super.onBackPressed();
        }
    }


}
