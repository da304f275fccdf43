package com.ralvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;

import storage.StorageServer;

/**
 * Opens one paper screen under Robolectric, the app's host here, and prints what it shows:
 * <pre>mvn -q test -Dtest=Start -Dscreen=ShowPDF_2018 -Dkey=3 -Dpapers=FOLDER</pre>
 * With -Dpapers, the storage stand-in serves FOLDER on a free loopback port and the loader is
 * pointed at it; without, the paper URLs are used as written. It is a start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String papers = System.getProperty("papers");
        StorageServer server = papers == null ? null : new StorageServer(Paths.get(papers), 0);
        if (server != null) {
            System.setProperty("storage.url", server.origin());
        }
        try {
            Class<? extends Activity> screen = Class.forName("com.ralvaria." + System.getProperty("screen", "ShowPDF_2018"))
                    .asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("key", Integer.getInteger("key", 0));
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            runUntilAnswered(Duration.ofSeconds(10));
            PDFView pdfView = activity.findViewById(R.id.pdfView);
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("toast: "
                    + (ShadowToast.getLatestToast() == null ? "none" : ShadowToast.getTextOfLatestToast()));
            System.out.println("progress bar visible: " + visible(activity, R.id.loader));
            System.out.println("downloading text visible: " + visible(activity, R.id.downId));
            System.out.println("please wait text visible: " + visible(activity, R.id.pleaseId));
            System.out.println(pdfView.getDocumentName() == null ? "PDF view: nothing loaded"
                    : "PDF view: " + pdfView.getDocumentName() + " (" + pdfView.getDocument().length
                            + " bytes) at page " + pdfView.getCurrentPage());
            System.out.println("no-internet dialog up: " + (dialog != null && dialog.isShowing()));
        } finally {
            if (server != null) {
                server.close();
                System.clearProperty("storage.url");
            }
        }
    }

    /** Runs the main looper until the loader has answered with a toast, or the time is up. */
    static void runUntilAnswered(Duration bound) throws InterruptedException {
        long end = System.nanoTime() + bound.toNanos();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (ShadowToast.getLatestToast() == null && System.nanoTime() < end);
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
