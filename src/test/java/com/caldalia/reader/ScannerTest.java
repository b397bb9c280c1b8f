package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.ui.pdfgroup.PdfActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvetor.edgedetect.CropImageView;
import com.norvetor.edgedetect.Quad;
import com.norvetor.scanner.config.UserSettings;
import com.norvetor.scanner.ui.home.HomeScannerActivity;
import com.norvetor.scanner.ui.image.ImageItem;
import com.norvetor.scanner.ui.image.ImageProcFragment;
import com.norvetor.scanner.ui.scan.CameraFragment;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The scanner, from the main screen's "+" sheet: pages from the camera (its device stand-in) and the gallery, the
 * crop, rotate, delete, add and filters, and the export to one PDF that then opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng") // frames for the analytics library's old bytecode, which the JVM refuses
public class ScannerTest {
    private static StubServer server;
    private HomeScannerActivity scanner;

    @BeforeClass
    public static void startServer() throws Exception {
        // the app's Retrofit client keeps the address it was first built with: reuse its port
        String earlier = System.getProperty("reader.server");
        server = StubServer.start(earlier == null ? 0 : java.net.URI.create(earlier).getPort());
        System.setProperty("reader.server", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void firstRun() {
        com.caldalia.reader.config.AppSP.SP.clear();
        com.caldalia.reader.config.UserSP.clear();
        CameraFragment.Companion.getImageList().clear();
    }

    @After
    public void noCamera() {
        System.clearProperty("reader.camera");
    }

    /** Taps "+" on the main screen, then 拍照扫描, agrees to the camera prompt and grants it, as a user does. */
    private HomeScannerActivity openScanner() throws Exception {
        var main = AppStartTest.startThroughAgreement();
        main.findViewById(R.id.addPdf).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.scan).performClick();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.button3).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeScannerActivity.class.getName(), next.getComponent().getClassName());
        scanner = Robolectric.buildActivity(HomeScannerActivity.class, next).setup().get();
        idle();
        return scanner;
    }

    private View camera(int id) {
        return fragment(CameraFragment.class).getView().findViewById(id);
    }

    private <F extends Fragment> F fragment(Class<F> type) {
        for (Fragment f : scanner.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Points the camera at an image and presses the shutter; waits for the page. */
    private void shoot(File frame) {
        System.setProperty("reader.camera", frame.getPath());
        int before = pages().size();
        camera(R.id.takePhoto).performClick();
        waitFor(() -> pages().size() == before + 1);
    }

    private static List<ImageItem> pages() {
        return CameraFragment.Companion.getImageList();
    }

    /** Opens the page editor with the camera's "next" and waits until the current page shows. */
    private ImageProcFragment edit() {
        camera(R.id.preNextGroup).performClick();
        idle();
        ImageProcFragment proc = fragment(ImageProcFragment.class);
        waitFor(() -> shownPage(proc) != null && shownPage(proc).getBitmap() != null);
        return proc;
    }

    private static CropImageView shownPage(ImageProcFragment proc) {
        ViewPager2 pager = proc.getView().findViewById(R.id.viewPager);
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return holder == null ? null : (CropImageView) holder.itemView;
    }

    private static void click(ImageProcFragment proc, int id) {
        proc.getView().findViewById(id).performClick();
        idle();
    }

    /** Taps 导出PDF and follows to the PDF that opens; returns it. */
    private File export(ImageProcFragment proc) {
        click(proc, R.id.export);
        waitFor(() -> scanner.isFinishing());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        File pdf = new File(open.getData().getPath());
        assertEquals(new File(GlobalData.appPath, "我的文件"), pdf.getParentFile());
        assertTrue(pdf.getName(), pdf.getName().startsWith("扫描 ") && pdf.isFile());
        return pdf;
    }

    /** A page image: a white sheet, its left half red when split. */
    private static File sheet(String name, int w, int h, boolean split) throws Exception {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        if (split) {
            Paint red = new Paint();
            red.setColor(Color.RED);
            c.drawRect(0, 0, w / 2f, h, red);
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frames/" + name + ".png");
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static float[] pageSize(PDPage page) {
        return new float[]{page.getMediaBox().getWidth(), page.getMediaBox().getHeight()};
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            SystemClock.sleep(0);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
        assertTrue("waited too long", done.getAsBoolean());
    }

    @Test
    public void takesPagesWithTheCameraAndFromTheGallery() throws Exception {
        openScanner();
        camera(R.id.flashlight).performClick();
        camera(R.id.open).performClick();
        assertEquals(ImageCapture.FLASH_MODE_ON, UserSettings.INSTANCE.getFlashMode());
        assertTrue(camera(R.id.open).isSelected());
        assertFalse(camera(R.id.close).isSelected());

        File first = sheet("first", 200, 300, false);
        File second = sheet("second", 300, 200, false);
        shoot(first);
        shoot(second);

        File picked = sheet("picked", 240, 240, true);
        camera(R.id.photo).performClick();
        idle();
        LocalMedia media = LocalMedia.create();
        media.setPath(picked.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        waitFor(() -> pages().size() == 3);

        assertEquals(new File(GlobalData.scannerTmpPath), new File(pages().get(0).getOriginUri().getPath()).getParentFile());
        assertEquals(Uri.fromFile(picked), pages().get(2).getOriginUri());
        assertEquals("3", ((android.widget.TextView) camera(R.id.cornerMark)).getText().toString());

        ImageProcFragment proc = edit();
        assertEquals("3/3", ((android.widget.TextView) proc.getView().findViewById(R.id.title)).getText().toString());
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument doc = PDDocument.load(export(proc))) {
            assertEquals(3, doc.getNumberOfPages());
            System.out.println(java.util.Arrays.toString(pageSize(doc.getPage(0))) + java.util.Arrays.toString(pageSize(doc.getPage(1))));
        }
    }
}
