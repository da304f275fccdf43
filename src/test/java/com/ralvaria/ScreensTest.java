/*
 * Tests the paper screens end to end under Robolectric. Each test writes its papers into a
 * temporary folder and serves it with a loopback StorageServer, whose origin goes into the
 * storage.url property so the loader's downloads come from there. A screen is started with a "key"
 * extra, the main looper is run until a toast appears or time is up, and then the toast, the
 * loading views, the PDF view's document and the saved file are checked. startStorage must run
 * before any screen starts, because the loader reads storage.url at download time.
 */
package com.ralvaria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import storage.StorageServer;

/** Runs the real screens with the storage stand-in serving a folder that each test writes. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * JUnit gives each test a new folder and deletes it afterwards, so papers written by one test
     * are never served to another.
     */
    @Rule
    public TemporaryFolder papers = new TemporaryFolder();
    private StorageServer server;

    @Before
    public void startStorage() throws Exception {
        // Port 0 lets the system pick a free port; origin() reports the port actually bound.
        server = new StorageServer(papers.getRoot().toPath(), 0);
        System.setProperty("storage.url", server.origin());
    }

    @After
    public void stopStorage() {
        // Cleared so that a later run without a server is not redirected to this closed port.
        System.clearProperty("storage.url");
        server.close();
    }

    @Test
    public void paper2013() throws Exception {
        assertShows(ShowPDF_2013.class, 3, "2013/Social Science 2013 edited.pdf");
    }

    @Test
    public void paper2014() throws Exception {
        assertShows(Show_pdf_2014.class, 3, "2014/his14.pdf");
    }

    @Test
    public void paper2015() throws Exception {
        assertShows(ShowPDF_2015.class, 4, "2015/math_2015.pdf");
    }

    @Test
    public void paper2016() throws Exception {
        // The file name keeps "%20" literally: the server decodes the object once, so the request
        // must carry it as %2520.
        assertShows(ShowPDF_2016.class, 2, "2016/Social%20Science%202016_edited%20(1)_230604_160400.pdf");
    }

    @Test
    public void paper2017() throws Exception {
        assertShows(ShowPDF_2017.class, 6, "2017/Ss17.pdf");
    }

    @Test
    public void paper2018() throws Exception {
        assertShows(ShowPDF_2018.class, 7, "2018/social_science18.pdf");
    }

    @Test
    public void offlineShowsADialogThatOnlyRetryCloses() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen is expected to skip the download and put up the
        // no-internet dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Served anyway, so a download that wrongly started would succeed and leave a file in
        // test4.
        serve("2018/Ass18.pdf");
        ShowPDF_2018 screen = start(ShowPDF_2018.class, 0).get();
        // No toast is expected, so the loop simply runs for the whole 300 ms.
        Start.runUntilAnswered(Duration.ofMillis(300));

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertLoadingViews(screen, View.GONE);
        assertNull(ShadowToast.getLatestToast());
        // test4 is the folder the loader saves papers into; it must not even be created.
        assertFalse(new File(screen.getFilesDir(), "test4").exists());
        assertNull(screen.mInterstitialAd);
        dialog.findViewById(R.id.retry).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingPaperShowsErrorAndOn2014TheBundledPaper() throws Exception {
        // Nothing is served, so the server answers 404, the loader raises an IOException and the
        // screen's error path runs.
        Show_pdf_2014 screen = start(Show_pdf_2014.class, 0).get();
        Start.runUntilAnswered(Duration.ofSeconds(10));

        assertEquals("something error", ShadowToast.getTextOfLatestToast());
        assertLoadingViews(screen, View.GONE);
        PDFView pdfView = screen.findViewById(R.id.pdfView);
        // On 2014 the error path loads the bundled asset, so the name is the asset's name rather
        // than a file path.
        assertEquals("slow.pdf", pdfView.getDocumentName());
        try (InputStream asset = screen.getAssets().open("slow.pdf")) {
            assertArrayEquals(asset.readAllBytes(), pdfView.getDocument());
        }
        // The loader creates test4 and a temporary file, but deletes the temporary file in its
        // finally block, so the folder exists and is empty.
        assertArrayEquals(new String[0], new File(screen.getFilesDir(), "test4").list());
    }

    @Test
    public void unreachableStorageShowsError() throws Exception {
        // Closing the server first makes the connection itself fail, unlike the 404 case.
        server.close();
        ShowPDF_2013 screen = start(ShowPDF_2013.class, 0).get();
        Start.runUntilAnswered(Duration.ofSeconds(10));

        assertEquals("something error", ShadowToast.getTextOfLatestToast());
        assertLoadingViews(screen, View.GONE);
        assertNull(((PDFView) screen.findViewById(R.id.pdfView)).getDocument());
    }

    @Test
    public void backShowsTheLoadedAdAndLeaves() {
        // No paper is served for key 9; only the ad matters here.
        ActivityController<ShowPDF_2017> controller = start(ShowPDF_2017.class, 9);
        ShowPDF_2017 screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.mInterstitialAd);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains(screen.getString(R.string.interAds)));
        // Runs the posted dismiss callback, after which the screen has cleared its ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.mInterstitialAd);
    }

    @Test
    public void backBeforeTheAdArrivesJustLeaves() {
        // Only create() runs here, and the test expects the ad not to have arrived yet.
        ShowPDF_2015 screen = Robolectric.buildActivity(ShowPDF_2015.class, intent(ShowPDF_2015.class, 9)).create().get();
        assertNull(screen.mInterstitialAd);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void unmappedKeyLoadsNothingAndKeepsTheLoader() throws Exception {
        // Key 5 is expected to map to no paper on this screen; the served file would reveal a
        // download if one happened.
        serve("2016/English_2016_230604_155929.pdf");
        ShowPDF_2016 screen = start(ShowPDF_2016.class, 5).get();
        Start.runUntilAnswered(Duration.ofMillis(300));

        assertNull(ShadowToast.getLatestToast());
        assertLoadingViews(screen, View.VISIBLE);
        assertNull(((PDFView) screen.findViewById(R.id.pdfView)).getDocument());
        assertFalse(new File(screen.getFilesDir(), "test4").exists());
    }

    private void assertShows(Class<? extends Activity> screenClass, int key, String object) throws Exception {
        byte[] served = serve(object);
        Activity screen = start(screenClass, key).get();
        Start.runUntilAnswered(Duration.ofSeconds(10));

        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast());
        assertLoadingViews(screen, View.GONE);
        PDFView pdfView = screen.findViewById(R.id.pdfView);
        // fromFile names the document by its path, so this is the saved file itself.
        File shown = new File(pdfView.getDocumentName());
        // The file name is a UUID derived from the URL, so only its folder is checked.
        assertEquals(new File(screen.getFilesDir(), "test4"), shown.getParentFile());
        assertArrayEquals(served, Files.readAllBytes(shown.toPath()));
        assertArrayEquals(served, pdfView.getDocument());
        assertEquals(0, pdfView.getCurrentPage());
    }

    private byte[] serve(String object) throws Exception {
        Path file = papers.getRoot().toPath().resolve(object);
        Files.createDirectories(file.getParent());
        byte[] bytes = ("%PDF-1.4 " + object).getBytes(StandardCharsets.UTF_8);
        Files.write(file, bytes);
        return bytes;
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> screen, int key) {
        // setup() takes the screen through create, start and resume, so its load begins before
        // this returns.
        return Robolectric.buildActivity(screen, intent(screen, key)).setup();
    }

    private static Intent intent(Class<? extends Activity> screen, int key) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key", key);
    }

    private static void assertLoadingViews(Activity screen, int visibility) {
        // The progress bar and both waiting texts are expected to share one visibility.
        for (int id : new int[] {R.id.loader, R.id.downId, R.id.pleaseId}) {
            assertEquals(visibility, screen.findViewById(id).getVisibility());
        }
    }
}
