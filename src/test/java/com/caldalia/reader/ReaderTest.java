package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.ui.pdfdeclaim.DeclaimService;
import com.caldalia.reader.ui.pdfgroup.PdfActivity;
import com.caldalia.reader.utils.MyUtils;
import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The reader: a PDF opened the way the app opens it, then read, navigated, searched and annotated. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void firstRun() {
        AppSP.SP.clear();
        UserSP.clear();
    }

    /** Runs the main looper until the condition holds; the reader opens and renders on worker threads. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** A PDF among the app's own files, where the reader may rewrite it without asking for storage access. */
    static File samplePdf(String name, String... pages) throws Exception {
        return TestSupport.pdf(new File(GlobalData.appPath, name), pages);
    }

    /** Opens the reader with the intent the app sends, and waits until the document is laid out. */
    static ActivityController<PdfActivity> openReader(Intent intent) throws Exception {
        // Robolectric runs no service: the read-aloud service is left unbound, as if it had not started yet.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), DeclaimService.class));
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        PdfActivity reader = controller.get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        waitFor("the document to load", () -> pdfView.pdfFile != null && pdfView.getPageCount() > 0);
        return controller;
    }

    /** Draws the view as the screen would; what the pages' bitmaps hold shows in the canvas's record. */
    static String drawn(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void aPdfOpensFromTheRecentTabRendersJumpsAndResumes() throws Exception {
        File pdf = samplePdf("book.pdf", "First page", "Second page", "Third page");
        MyUtils.saveRecentlyRead(pdf.getPath());
        MyMainActivity main = AppStartTest.startThroughAgreement();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor("the recent file listed", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.fromFile(pdf), open.getData());
        ActivityController<PdfActivity> controller = openReader(open);
        PdfActivity reader = controller.get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        TextView pageNum = reader.findViewById(R.id.pageNum);
        assertEquals(3, pdfView.getPageCount());
        assertEquals("1/3", pageNum.getText().toString());
        drawn(pdfView);
        waitFor("the first page rendered with its text", () -> drawn(pdfView).contains("Path [Point("));

        // the page number hides after a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, reader.findViewById(R.id.pageNumGroup).getVisibility());

        // jump to page 3 through the page number
        reader.findViewById(R.id.pageNumGroup).setVisibility(View.VISIBLE);
        reader.findViewById(R.id.pageNumGroup).performClick();
        Dialog jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.input_text)).setText("3");
        jump.findViewById(R.id.input_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pdfView.getCurrentPage());
        assertEquals("3/3", pageNum.getText().toString());

        // reopened, the reader resumes at the page left
        reader.findViewById(R.id.backIcon).performClick();
        assertTrue(reader.isFinishing());
        controller.pause().stop().destroy();
        PdfActivity again = openReader(open).get();
        PDFViewAnnotation view2 = again.findViewById(R.id.pdfViewGroup);
        waitFor("the last page resumed", () -> view2.getCurrentPage() == 2);
    }

    /** The sample PDF locked with an open password (and an owner password that allows everything). */
    static File lockedPdf(String name, String password) throws Exception {
        File file = samplePdf(name, "Locked page");
        try (PDDocument doc = PDDocument.load(file)) {
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner-" + password, password, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            doc.save(file);
        }
        return file;
    }

    static Intent viewIntent(File pdf) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
    }

    /** Types a password into the reader's password dialog and confirms it. */
    static Dialog enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aLockedPdfHandedOverByAnotherAppOpensOnlyWithItsPassword() throws Exception {
        File pdf = lockedPdf("locked.pdf", "s3cret");
        Intent handed = viewIntent(pdf);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(handed, 0);
        assertEquals(PdfActivity.class.getName(), target.activityInfo.name);
        handed.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);

        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), DeclaimService.class));
        PdfActivity reader = Robolectric.buildActivity(PdfActivity.class, handed).setup().get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        waitFor("the password asked for", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        Dialog asked = enterPassword("wrong");
        assertTrue(asked.isShowing());
        assertEquals(View.VISIBLE, asked.findViewById(R.id.errorMsg).getVisibility());
        assertEquals(null, pdfView.pdfFile);

        enterPassword("s3cret");
        assertFalse(asked.isShowing());
        waitFor("the document to load", () -> pdfView.pdfFile != null && pdfView.getPageCount() == 1);
    }

    @Test
    public void removingTheOpenPasswordRewritesTheFileWithoutIt() throws Exception {
        File pdf = lockedPdf("locked.pdf", "s3cret");
        // the Tools tab's PDF解密 opens the reader so
        Intent decode = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(pdf)).putExtra("DATA1", 1);
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), DeclaimService.class));
        PdfActivity reader = Robolectric.buildActivity(PdfActivity.class, decode).setup().get();
        waitFor("the password asked for", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        enterPassword("s3cret");
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        waitFor("the document reopened", () -> pdfView.pdfFile != null);
        try (PDDocument saved = PDDocument.load(pdf)) {
            assertFalse(saved.isEncrypted());
            assertEquals(1, saved.getNumberOfPages());
        }
        assertFalse(new File(pdf.getPath() + ".tmp").exists());
    }
}
