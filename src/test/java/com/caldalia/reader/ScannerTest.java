/*
 * Drives the scanner end to end under Robolectric. openScanner walks from the main screen's "+"
 * sheet and the camera prompt into HomeScannerActivity. shoot and openGallery add pages to the
 * static list that CameraFragment exposes, edit opens ImageProcFragment, and export follows the
 * scanner's finish to the PdfActivity intent and returns the written PDF. shoot puts the frame's
 * path in the "reader.camera" property before pressing the shutter. The tests check page counts,
 * each PDF page's width-to-height ratio, rotation, filter types, and the paths where nothing is
 * shot or exported.
 */
package com.caldalia.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.TextView;

import androidx.camera.core.ImageCapture;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import coil.Coil;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.ui.pdfgroup.PdfActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.norvetor.edgedetect.CropImageView;
import com.norvetor.scanner.config.UserSettings;
import com.norvetor.scanner.ui.home.HomeScannerActivity;
import com.norvetor.scanner.ui.image.ImageFilterAdapter;
import com.norvetor.scanner.ui.image.ImageItem;
import com.norvetor.scanner.ui.image.ImageProcFragment;
import com.norvetor.scanner.ui.scan.CameraFragment;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


/**
 * The scanner, from the main screen's "+" sheet: pages from the camera (its device stand-in) and the gallery, the
 * crop, rotate, delete, add and filters, and the export to one PDF that then opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures with real pixels, for the crop
public class ScannerTest extends AppTest {
    /**
     * Null at the start of each test, since JUnit makes a new instance per test. It is set by the
     * first openScanner and reused by later calls in the same test.
     */
    private MyMainActivity main;
    /**
     * Kept so that export can take the finished scanner through its teardown and the rotation test
     * can recreate it.
     */
    private ActivityController<HomeScannerActivity> scannerRun;
    private HomeScannerActivity scanner;

    @Before
    public void noPagesYet() {
        pages().clear(); // the scanner's pages are static: an earlier test's may be left
        // Both filter-all values live in static state too, so they are put back to -1 before each
        // test along with the page list.
        ImageProcFragment.Companion.setFilterAll(-1);
        ImageProcFragment.Companion.setLastFilterAll(-1);
    }

    @After
    public void noCamera() {
        // Cleared so that a frame path set by shoot cannot leak into a later test, such as the one
        // that expects the shutter to find no picture.
        System.clearProperty("reader.camera");
    }

    /** Taps "+" on the main screen, then 拍照扫描, agrees to the camera prompt and grants it, as a user does. */
    private HomeScannerActivity openScanner() throws Exception {
        // Only the first call in a test starts the app and answers the camera prompt. A second
        // call, as in the export loop, finds the permission already granted and goes straight to
        // the scanner.
        boolean first = main == null;
        if (first) main = AppStartTest.startThroughAgreement();
        main.findViewById(R.id.addPdf).performClick();
        idle();
        // The latest dialog is the sheet opened by "+", and R.id.scan is its scan entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.scan).performClick();
        idle();
        if (first) grantCamera();
        // Robolectric does not start the activity by itself. The test reads the intent the app
        // fired and builds the scanner from it, so whatever the intent carries reaches the
        // scanner.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeScannerActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through creation to resumed and visible before the fragments
        // are looked up.
        scannerRun = Robolectric.buildActivity(HomeScannerActivity.class, next).setup();
        scanner = scannerRun.get();
        idle();
        return scanner;
    }

    private void grantCamera() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The latest dialog is now the camera prompt, and button3 is the button that agrees to it.
        prompt.findViewById(R.id.button3).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric does not answer a permission request. The permission is granted on the
        // application shadow and the callback is called by hand with the same request code, so the
        // main activity goes on as if the user had allowed it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
    }

    private View camera(int id) {
        // Fails through fragment() with an AssertionError if the camera fragment is not currently
        // attached.
        return fragment(CameraFragment.class).getView().findViewById(id);
    }

    private <F extends Fragment> F fragment(Class<F> type) {
        // Only the activity's own fragment manager is searched, and the first fragment of the type
        // wins.
        for (Fragment f : scanner.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Points the camera at an image and presses the shutter; waits for the page. */
    private void shoot(File frame) {
        System.setProperty("reader.camera", frame.getPath());
        // The count is taken before the press, so the wait ends once exactly one page is added. If
        // the capture never lands, waitFor fails with "waited too long".
        int before = pages().size();
        camera(R.id.takePhoto).performClick();
        waitFor(() -> pages().size() == before + 1);
    }

    /** Taps 相册 a while after any earlier tap (the picker ignores a tap within 600 ms of the one before). */
    private void openGallery() {
        // The picker keeps its last tap time in a static field. Zeroing it, and then moving the
        // looper clock a second, puts this tap outside the 600 ms window whatever test tapped
        // before.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera(R.id.photo).performClick();
        idle();
    }

    private static List<ImageItem> pages() {
        // The live static list: tests read it directly and noPagesYet clears it.
        return CameraFragment.Companion.getImageList();
    }

    /** Opens the page editor with the camera's "next" and waits until the current page shows. */
    private ImageProcFragment edit() {
        // This is the camera screen's "next", which switches to the page editor.
        camera(R.id.preNextGroup).performClick();
        idle();
        ImageProcFragment proc = fragment(ImageProcFragment.class);
        // Page bitmaps load asynchronously, so the holder may be missing or empty at first.
        waitFor(() -> shownPage(proc) != null && shownPage(proc).getBitmap() != null);
        return proc;
    }

    private static CropImageView shownPage(ImageProcFragment proc) {
        ViewPager2 pager = proc.getView().findViewById(R.id.viewPager);
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child. The holder is
        // null until that position is laid out, which is why callers wait for a non-null result.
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
        // Export finishes the scanner once the PDF is written. Driving the controller through
        // pause, stop and destroy then runs its teardown, which the export loop test relies on
        // when it expects the page list emptied.
        waitFor(() -> scanner.isFinishing());
        scannerRun.pause().stop().destroy();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        // The file comes from the opening intent's data Uri. It must sit in 我的文件 under
        // GlobalData.appPath and have a name starting with "扫描 ".
        File pdf = new File(open.getData().getPath());
        assertEquals(new File(GlobalData.appPath, "我的文件"), pdf.getParentFile());
        assertTrue(pdf.getName(), pdf.getName().startsWith("扫描 ") && pdf.isFile());
        return pdf;
    }

    /** A page image: a white sheet, its left half red when split. */
    private static File sheet(String name, int w, int h, boolean split) throws Exception {
        // ARGB_8888 together with native graphics mode gives real pixels, which the crop test
        // reads back.
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        if (split) {
            Paint red = new Paint();
            red.setColor(Color.RED);
            // The red covers x from 0 to w/2; for a 200-wide sheet that is columns 0 to 100.
            c.drawRect(0, 0, w / 2f, h, red);
        }
        // Frames go under the cache's frames folder, and a repeated name overwrites the earlier
        // file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frames/" + name + ".png");
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static float aspect(PDPage page) {
        // Width over height of the page's media box. A 200×300 shot gives about 0.667, which the
        // tests compare to 2/3 within 0.02.
        return page.getMediaBox().getWidth() / page.getMediaBox().getHeight();
    }

    /**
     * A finger on the screen dragging the page's crop corner at (fromX, fromY) to (toX, toY), in picture pixels: it
     * takes the corner just inside the page, a while after the last touch (the screen drops a touch that follows
     * another at once).
     */
    private static void dragCorner(CropImageView page, float fromX, float fromY, float toX, float toY) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View quad = page.getQuadView();
        Bitmap bm = page.getBitmap();
        // The picture is fitted into the quad view by the smaller of the two scale ratios and then
        // centred. For example, a 400×800 view and a 200×300 picture give min(2, 2.67) = 2, a
        // 400×600 picture, and a vertical margin of (800−600)/2 = 100.
        float fit = Math.min(quad.getWidth() / (float) bm.getWidth(), quad.getHeight() / (float) bm.getHeight());
        int[] at = new int[2];
        quad.getLocationInWindow(at);
        // The ±4 moves the touch 4 screen pixels toward the picture's centre: right for corners in
        // the left half, left for those in the right half, and likewise vertically. The same
        // offset also applies to the drop point, since both are measured from left and top.
        float left = at[0] + (quad.getWidth() - bm.getWidth() * fit) / 2 + (fromX < bm.getWidth() / 2f ? 4 : -4);
        float top = at[1] + (quad.getHeight() - bm.getHeight() * fit) / 2 + (fromY < bm.getHeight() / 2f ? 4 : -4);
        // Sent to the root view in window coordinates, so the quad view receives the touch through
        // normal hit testing, as a finger's would.
        drag(quad.getRootView(), left + fromX * fit, top + fromY * fit, left + toX * fit, top + toY * fit);
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // One gesture shares the downTime t: down, a move through the midpoint, a move to the
        // target, then up, 50 ms apart.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    static void idle() {
        // Runs the main looper's queued tasks without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        // Each of up to 400 rounds moves the looper clock 16 ms and sleeps 10 ms of real time, so
        // work on other threads, such as image loading or PDF writing, can finish. That is about 4
        // s real and 6.4 s of looper time in all.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame: layouts and animations run
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle delivers anything the final round posted before the condition is checked
        // once more.
        idle();
        assertTrue("waited too long", done.getAsBoolean());
    }

    @Test
    public void takesPagesWithTheCameraAndFromTheGallery() throws Exception {
        openScanner();
        // Opens the flash choices and then picks "on"; both the saved setting and the buttons'
        // selected states are checked.
        camera(R.id.flashlight).performClick();
        camera(R.id.open).performClick();
        assertEquals(ImageCapture.FLASH_MODE_ON, UserSettings.INSTANCE.getFlashMode());
        assertTrue(camera(R.id.open).isSelected());
        assertFalse(camera(R.id.close).isSelected());

        // A 200×300 and a 300×200 sheet, so their PDF pages should come out at 2/3 and 3/2, and
        // the 240×240 picked sheet at 1.
        File first = sheet("first", 200, 300, false);
        File second = sheet("second", 300, 200, false);
        shoot(first);
        shoot(second);

        File picked = sheet("picked", 240, 240, true);
        openGallery();
        LocalMedia media = LocalMedia.create();
        media.setPath(picked.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // The picker's result listener is called directly with one chosen item, as if the user had
        // picked it in the picker's screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        waitFor(() -> pages().size() == 3);

        // Camera shots are written into GlobalData.scannerTmpPath, while the gallery page keeps
        // the Uri of the file that was picked.
        assertEquals(new File(GlobalData.scannerTmpPath), new File(pages().get(0).getOriginUri().getPath()).getParentFile());
        assertEquals(Uri.fromFile(picked), pages().get(2).getOriginUri());
        assertEquals("3", ((TextView) camera(R.id.cornerMark)).getText().toString());

        ImageProcFragment proc = edit();
        // The editor opens on the last of the three pages.
        assertEquals("3/3", ((TextView) proc.getView().findViewById(R.id.title)).getText().toString());
        // PDFBox on Android needs its resources initialised before a document is loaded.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument doc = PDDocument.load(export(proc))) {
            assertEquals(3, doc.getNumberOfPages());
            assertEquals(2f / 3, aspect(doc.getPage(0)), 0.02f);
            assertEquals(3f / 2, aspect(doc.getPage(1)), 0.02f);
            assertEquals(1f, aspect(doc.getPage(2)), 0.02f);
        }
    }

    @Test
    public void turningThePhoneKeepsTheShotPages() throws Exception {
        openScanner();
        shoot(sheet("turned", 200, 300, false));
        // recreate() destroys and rebuilds the activity as a configuration change does. The pages
        // survive because they sit in the static list, and the field is reassigned because the old
        // instance is gone.
        scannerRun.recreate();
        scanner = scannerRun.get();
        idle();
        assertEquals(1, pages().size());
    }

    @Test
    public void findsThePageAutomaticallyOrByTheCornersMovedByHand() throws Exception {
        openScanner();
        shoot(sheet("split", 200, 300, true));
        shoot(sheet("plain", 200, 300, false));
        ImageProcFragment proc = edit();
        ((ViewPager2) proc.getView().findViewById(R.id.viewPager)).setCurrentItem(0, false);
        waitFor(() -> shownPage(proc) != null && shownPage(proc).getBitmap() != null);

        click(proc, R.id.crop);
        CropImageView page = shownPage(proc);
        // The crop view shows its quad once detection has finished, so the test waits for both.
        waitFor(() -> page.getShowQuad() && !page.getQuad().isEmpty());
        TextView mode = proc.getView().findViewById(R.id.toggleModel);
        assertEquals("还原尺寸", mode.getText().toString());
        // no edge model here: the automatic search finds nothing and the corners take the whole page
        Bitmap bm = page.getBitmap();
        float[] corners = page.getQuad().toArray();
        // Corners run top-left, top-right, bottom-right, bottom-left as x,y pairs, checked within
        // half a pixel.
        assertArrayEquals(new float[]{0, 0, bm.getWidth(), 0, bm.getWidth(), bm.getHeight(), 0, bm.getHeight()}, corners, 0.5f);

        // the four corners dragged by a finger on the screen, into the red half
        float w = bm.getWidth(), h = bm.getHeight();
        // For a 200×300 sheet the targets are (20,30), (100,30), (100,270) and (20,270). All lie
        // in the red half, giving a crop 80 wide (0.4w) and 240 high (0.8h).
        float[] to = {w / 10, h / 10, w / 2, h / 10, w / 2, h * 9 / 10, w / 10, h * 9 / 10};
        for (int i = 0; i < 4; i++) {
            // Each corner starts from where detection put it and is dragged in the same corner
            // order.
            dragCorner(page, corners[2 * i], corners[2 * i + 1], to[2 * i], to[2 * i + 1]);
        }
        // A corner moved by hand switches the toggle's label to 自动识别.
        assertEquals("自动识别", mode.getText().toString());
        click(proc, R.id.completeCrop);
        // The page keeps the dragged corners within 1 picture pixel.
        assertArrayEquals(to, pages().get(0).getQuad().toArray(), 1f);
        // the page now shows the crop, cut from the picture through its corners
        waitFor(() -> Math.abs(shownPage(proc).getBitmap().getWidth() - w * 0.4f) <= 1);
        Bitmap cropped = shownPage(proc).getBitmap();
        assertEquals(h * 0.8f, cropped.getHeight(), 1f);
        // Two opposite corners of the crop must be red. The loose thresholds allow for the
        // resampling of the cut.
        for (int[] at : new int[][]{{0, 0}, {cropped.getWidth() - 1, cropped.getHeight() - 1}}) {
            int c = cropped.getPixel(at[0], at[1]);
            assertTrue(Integer.toHexString(c), Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60);
        }

        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument doc = PDDocument.load(export(proc))) {
            assertEquals(2, doc.getNumberOfPages());
            // The cropped page is 80/240 = 1/3, and the untouched sheet stays at 2/3.
            assertEquals(1f / 3, aspect(doc.getPage(0)), 0.02f);
            assertEquals(2f / 3, aspect(doc.getPage(1)), 0.02f);
        }
    }

    @Test
    public void rotatesDeletesAndAddsPagesAndFiltersOneOrAll() throws Exception {
        openScanner();
        shoot(sheet("portrait", 200, 300, false));
        shoot(sheet("landscape", 300, 200, false));
        shoot(sheet("square", 240, 240, false));
        ImageProcFragment proc = edit();
        ViewPager2 pager = proc.getView().findViewById(R.id.viewPager);

        pager.setCurrentItem(0, false);
        idle();
        // One rotate tap turns the shown page by 90 degrees.
        click(proc, R.id.rotate);
        assertEquals(90f, pages().get(0).getRotate(), 0f);

        pager.setCurrentItem(2, false);
        idle();
        // Deleting the shown square page, index 2, leaves two.
        click(proc, R.id.delete);
        assertEquals(2, pages().size());

        // a filter for the shown page, then the same for all
        pager.setCurrentItem(1, false);
        waitFor(() -> shownPage(proc) != null && shownPage(proc).getBitmap() != null);
        click(proc, R.id.filter);
        RecyclerView filters = proc.getView().findViewById(R.id.recyclerFilter);
        // the page loads off the main thread; a tap while its thumbnails redraw the rows finds no row position and picks 原图
        waitFor(() -> ((ImageFilterAdapter) filters.getAdapter()).getBitmap() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only laid-out rows are children, and the 灰度 row is found by its label and tapped as a
        // finger would.
        for (int i = 0; i < filters.getChildCount(); i++) {
            if ("灰度".contentEquals(((TextView) filters.getChildAt(i).findViewById(R.id.textType)).getText())) {
                TestSupport.tap(filters.getChildAt(i));
            }
        }
        // The tap sets filter type 3 on the shown page only, and page 0 keeps 0.
        assertEquals(3, pages().get(1).getFilterType());
        assertEquals(0, pages().get(0).getFilterType());
        // Choosing all pages and then completing gives every page the same filter as its last
        // filter type, checked after one second of looper time.
        click(proc, R.id.allImage);
        click(proc, R.id.completeFilter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, pages().get(0).getLastFilterType());
        assertEquals(3, pages().get(1).getLastFilterType());

        // "add" returns to the camera. One more shot makes three pages, and the editor reopens on
        // the third.
        click(proc, R.id.add);
        shoot(sheet("added", 200, 300, false));
        ImageProcFragment again = edit();
        assertEquals("3/3", ((TextView) again.getView().findViewById(R.id.title)).getText().toString());

        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument doc = PDDocument.load(export(again))) {
            assertEquals(3, doc.getNumberOfPages());
            // The 200×300 portrait turned by 90 degrees is 300×200, so its ratio is 3/2. The
            // landscape is also 3/2, and the added portrait is 2/3.
            assertEquals(3f / 2, aspect(doc.getPage(0)), 0.02f); // the portrait, turned
            assertEquals(3f / 2, aspect(doc.getPage(1)), 0.02f);
            assertEquals(2f / 3, aspect(doc.getPage(2)), 0.02f);
        }
    }

    @Test
    public void nothingIsShotOrExportedWithoutAPicture() throws Exception {
        openScanner();
        // No frame path has been set in this test, so the shutter has no picture: no page is added
        // and the tip shows 相机不可用.
        camera(R.id.takePhoto).performClick(); // no camera here, and none stands in
        idle();
        assertTrue(pages().isEmpty());
        assertEquals("相机不可用", ((TextView) camera(R.id.tipShow)).getText().toString());

        openGallery();
        // Calling the picker's cancel callback directly has the same effect as backing out of it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onCancel();
        idle();
        assertTrue("a cancelled gallery adds nothing", pages().isEmpty());

        File gone = sheet("gone", 200, 300, false);
        shoot(gone);
        ImageProcFragment proc = edit();
        // The shot's file is deleted and Coil's memory cache is cleared, so the export cannot find
        // the image anywhere. It must toast 图片获取失败！, keep the scanner open and write no file.
        new File(pages().get(0).getOriginUri().getPath()).delete();
        Coil.imageLoader(scanner).getMemoryCache().clear();
        File folder = new File(GlobalData.appPath, "我的文件");
        // Counts the files in 我的文件, or 0 if the folder does not exist yet, to prove afterwards
        // that nothing was added.
        int before = folder.exists() ? folder.list().length : 0;
        click(proc, R.id.export);
        waitFor(() -> "图片获取失败！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(scanner.isFinishing());
        assertEquals("no PDF written", before, folder.exists() ? folder.list().length : 0);
    }

    @Test
    public void eachExportIsANewFileAndClearsTheShots() throws Exception {
        File earlier = null;
        // Runs twice in one test instance. The second openScanner reuses main and skips the
        // permission prompt.
        for (int i = 0; i < 2; i++) {
            openScanner();
            shoot(sheet("page", 200, 300, false));
            File pdf = export(edit());
            // After an export, the folder of camera shots is gone and the static pages are empty.
            assertFalse("the shots are cleared", new File(GlobalData.scannerTmpPath).exists());
            assertTrue("the pages of a closed scanner are dropped", pages().isEmpty());
            if (earlier != null) {
                assertTrue(earlier + " kept", earlier.isFile());
                // The second export must be a different file, and the first must still exist.
                assertFalse(pdf.equals(earlier));
            }
            earlier = pdf;
        }
    }
}
