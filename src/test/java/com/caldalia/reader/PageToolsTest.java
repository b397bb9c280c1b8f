/*
 * Drives the app's PDF tools end to end under Robolectric with native graphics. Each test opens a
 * screen the way the Tools tab, the "+" sheet or the reader would, taps through it and waits for
 * the background work. It then opens the written file with PdfBox to check page text, order, size,
 * rotation or permissions. The helpers follow one pattern: idle the main looper after every tap,
 * and poll with waitFor wherever work runs on other threads. Some tests stand in for the file
 * picker: they check the picker's intent and its MOVE_MODE, then post the selection on the RxBus.
 */
package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.ui.apply.ApplyFragment;
import com.caldalia.reader.ui.base.adapter.MyBaseFragmentPagerAdapter;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.ui.move.Move8Activity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;


/** The page tools as a user runs them: from the Tools tab, the "+" sheet or the reader's intent, to the saved file. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PageToolsTest extends AppTest {
    /**
     * ShadowDialog keeps a static list of shown dialogs. Clearing it before each test means
     * dialogShows and shownDialogWith only see dialogs opened by the current test, not a leftover
     * completion message.
     */
    @Before
    public void noDialogsYet() {
        org.robolectric.shadows.ShadowDialog.reset();
    }

    /** Runs the main looper until the condition holds, while the app's workers run. */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Gives up after 400 rounds with a 25 ms sleep in each, so about ten seconds of sleeping
        // plus the time spent idling.
        for (int i = 0; i < 400; i++) {
            // The paused main looper only runs posted work when idled. Results that workers post
            // back to the main thread become visible only after this call, so the condition is
            // checked after it.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The sleep lets worker threads make progress between checks. Without it the loop
            // would use up its rounds almost at once.
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Reaches the main screen, opens the Tools tab and taps a tool; returns the picker's intent. */
    static Intent tapTool(int toolId, int pickerMode) throws Exception {
        // A null member leaves the sign-in state as it is.
        return tapTool(toolId, pickerMode, null);
    }

    /** As above, signed in once the main screen shows, as a member or not, unless member is null. */
    static Intent tapTool(int toolId, int pickerMode, Boolean member) throws Exception {
        MyMainActivity main = AppStartTest.startThroughAgreement();
        // Signing in happens only after the main screen is up, and only when member is given.
        if (member != null) {
            TestSupport.signInAs(member);
        }
        ViewPager pager = main.findViewById(R.id.view_pager);
        MyBaseFragmentPagerAdapter adapter = (MyBaseFragmentPagerAdapter) pager.getAdapter();
        // The tab strip's first child holds one item view per pager page. The loop relies on item
        // i matching adapter page i.
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        // Every page that is an ApplyFragment gets its tab clicked. Idling after each click lets
        // the pager switch before the current page is read below.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ApplyFragment) {
                items.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Reading the page at the pager's current item, and asserting its type, confirms that the
        // tab click really switched pages.
        Fragment tools = adapter.getItem(pager.getCurrentItem());
        assertTrue(tools instanceof ApplyFragment);
        tools.getView().findViewById(toolId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow application's queue, so a
        // later call sees only activities started after this one.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Move8Activity.class.getName(), picker.getComponent().getClassName());
        // The default of -1 makes a missing MOVE_MODE extra fail the assertion instead of matching
        // a mode by chance.
        assertEquals(pickerMode, picker.getIntExtra("MOVE_MODE", -1));
        return picker;
    }

    /** Starts the activity the app asks for next (some checks run on worker threads first), which must be of the given class. */
    static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        // A one-element array lets the lambda store the intent it pops, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The intent is popped inside the condition because the start may come only after checks
        // on worker threads. Each poll consumes at most one queued intent.
        waitFor("an activity started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The popped intent is reused so the new activity gets the extras the app put on it.
        return start(type, next[0]);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        // setup() runs create, start, postCreate, resume and visible in order. The idle after it
        // runs whatever those callbacks posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static File myFile(String name, String... pages) throws Exception {
        // Builds a PDF with one page per given string, via TestSupport.pdf, in the folder under
        // GlobalData.appPath where the split, merge and extract tests expect their outputs to
        // appear beside the source.
        return TestSupport.pdf(new File(GlobalData.appPath + "/我的文件", name), pages);
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null if the tree
     * has none. The save screens' name field is reached this way instead of by id.
     */
    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static android.graphics.Bitmap decode(File image) throws java.io.IOException {
        // try-with-resources closes the stream even when decoding fails.
        // BitmapFactory.decodeStream returns null for data it cannot decode, so callers would then
        // fail on the null bitmap.
        try (java.io.InputStream in = new java.io.FileInputStream(image)) {
            return android.graphics.BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Whether the dialog belongs to this test's application: screens of earlier tests stay subscribed to the app's
     * bus, which outlives one test's application.
     */
    static boolean ofThisRun(android.app.Dialog dialog) {
        android.content.Context context = dialog.getContext();
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper, since a dialog's context is often a themed wrapper around its activity.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        // A dialog whose context never leads to an Activity counts as this run's. Otherwise the
        // activity's application must be the very instance Robolectric made for the current test.
        return !(context instanceof Activity) || ((Activity) context).getApplication() == RuntimeEnvironment.getApplication();
    }

    /** The dialog on screen that holds the view. */
    static android.app.Dialog shownDialogWith(int id) throws InterruptedException {
        // One-element array for the same reason as in follow: the lambda must hand the found
        // dialog back.
        android.app.Dialog[] found = new android.app.Dialog[1];
        // The resource entry name is used only to make the timeout message readable.
        waitFor("a dialog showing " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> {
            // Scans every shown dialog without stopping at the first match, so when several
            // qualify the one latest in the list is kept. Once set, found[0] stays set for the
            // rest of the wait.
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && ofThisRun(dialog) && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether the dialog shown last shows the text. */
    static boolean dialogShows(String text) {
        // Checks every showing dialog of this run, not only the latest one. A stale but still
        // showing dialog with the same text would also match.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ofThisRun(dialog) && AppStartTest.visibleTexts(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Asserting first gives a failure that names the missing view, where performClick on null
        // would give a bare NullPointerException.
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void encryptSetsBothPasswordsAndTheNoPrintNoCopyFlags() throws Exception {
        // Two pages, so the page count checked after encryption shows that the content survived.
        File pdf = myFile("合同.pdf", "one", "two");
        // Mode 17 is the picker mode this tool must request; tapTool asserts it.
        tapTool(R.id.pdf_encrypt, 17);
        // the picker opens the encrypt screen itself on the picked file
        Activity encrypt = start(com.caldalia.reader.ui.encrypt.EncryptActivity.class,
                new Intent().putExtra("DATA1", pdf.getPath()).putExtra("DATA3", 3));
        // The password field gets input filters once the screen has set itself up for the loaded
        // file, so a non-empty filter array serves as the sign that loading finished.
        waitFor("the file loaded", () -> encrypt.findViewById(R.id.inputUserPwd) != null
                && ((EditText) encrypt.findViewById(R.id.inputUserPwd)).getFilters().length > 0);
        // Each option's group row is tapped before its field is filled or its flag counted. The
        // expected permissions below follow from exactly these four taps.
        click(encrypt, R.id.userPwdGroup);
        ((EditText) encrypt.findViewById(R.id.inputUserPwd)).setText("open123");
        click(encrypt, R.id.ownerPwdGroup);
        ((EditText) encrypt.findViewById(R.id.inputOwnerPwd)).setText("owner456");
        click(encrypt, R.id.noPrintGroup);
        click(encrypt, R.id.noCopyGroup);
        click(encrypt, R.id.complete);
        Activity save = follow(com.caldalia.reader.ui.savefile.SaveFileActivity.class);
        // Choosing the overwrite option makes the save go back to the source path, which is why
        // the same file is opened below.
        click(save, R.id.coverGroup);
        click(save, R.id.complete);
        waitFor("the file overwritten", save::isFinishing);

        // Opening with the user password gives the restricted user permissions: printing and
        // content extraction are off, while annotation and modification stay allowed.
        try (PDDocument doc = PDDocument.load(pdf, "open123")) {
            assertTrue(doc.isEncrypted());
            assertEquals(2, doc.getNumberOfPages());
            AccessPermission p = doc.getCurrentAccessPermission();
            assertFalse(p.isOwnerPermission());
            assertFalse(p.canPrint());
            assertFalse(p.canExtractContent());
            assertTrue(p.canModifyAnnotations());
            assertTrue(p.canModify());
        }
        // The owner password must give full owner permission, which shows that two different
        // passwords were set.
        try (PDDocument doc = PDDocument.load(pdf, "owner456")) {
            assertTrue(doc.getCurrentAccessPermission().isOwnerPermission());
        }
    }

    @Test
    public void aFileThatCannotBeReadShowsTheFailurePage() throws Exception {
        File broken = new File(GlobalData.appPath + "/我的文件", "坏.pdf");
        broken.getParentFile().mkdirs();
        // The bytes are plain text with no PDF structure, so loading must fail and the screen must
        // switch to its failure label.
        java.nio.file.Files.write(broken.toPath(), "not a pdf".getBytes());
        Activity encrypt = start(com.caldalia.reader.ui.encrypt.EncryptActivity.class,
                new Intent().putExtra("DATA1", broken.getPath()).putExtra("DATA3", 3));
        TextView label = encrypt.findViewById(R.id.fail_label);
        // isShown is true only when the label and all its ancestors are visible, so it tracks the
        // page really being switched to.
        waitFor("the failure page", label::isShown);
        assertEquals("文件读取失败！", label.getText().toString());
    }

    static PDDocument load(File file) throws Exception {
        return PDDocument.load(file);
    }

    /** The first line of text on each page, in order. */
    static String pageTexts(File file) throws Exception {
        // Each page is stripped on its own, with start and end page both set to i (1-based,
        // inclusive), then trimmed and joined with commas. For example, pages "p1","p2" and a
        // blank third page give "p1,p2,", because the blank page adds an empty part.
        try (PDDocument doc = PDDocument.load(file)) {
            StringBuilder texts = new StringBuilder();
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                com.tom_roush.pdfbox.text.PDFTextStripper stripper = new com.tom_roush.pdfbox.text.PDFTextStripper();
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                texts.append(texts.length() == 0 ? "" : ",").append(stripper.getText(doc).trim());
            }
            return texts.toString();
        }
    }

    @Test
    public void splitFromTheToolsTabEvenlyIntoTwoFilesForAMember() throws Exception {
        File pdf = myFile("报告.pdf", "p1", "p2", "p3", "p4", "p5");
        // Mode 9 is the split picker mode, and the user signs in as a member so that the split is
        // allowed.
        tapTool(R.id.pdf_split, 9, true);
        // the picker opens the split modes on the picked item
        Activity modes = start(com.caldalia.reader.ui.pdfsplit.SplitModeActivity.class,
                new Intent().putExtra("DATA1", com.caldalia.reader.utils.MyUtils.getFileItemData(pdf.getPath())));
        waitFor("the page count", () -> !((com.caldalia.reader.ui.base.MyBaseActivity<?, ?>) modes).isFinishing());
        click(modes, R.id.averageGroup);
        Activity average = follow(com.caldalia.reader.ui.pdfsplit.AverageSplitActivity.class);
        ((EditText) average.findViewById(R.id.average)).setText("2");
        click(average, R.id.start);
        // Output names are the source's base name plus the page range each part covers, saved
        // beside the source.
        File first = new File(pdf.getParent(), "报告 1页-3页.pdf");
        File second = new File(pdf.getParent(), "报告 4页-5页.pdf");
        // The completion dialog is the signal that both parts are written. Only after it are they
        // read back.
        waitFor("both parts saved", () -> dialogShows("PDF拆分已完成！"));
        assertEquals("p1,p2,p3", pageTexts(first));
        assertEquals("p4,p5", pageTexts(second));
    }

    @Test
    public void splitAsksANonMemberToJoinAndWritesNothing() throws Exception {
        File pdf = myFile("账单.pdf", "p1", "p2");
        // Signed in as a non-member, so tapping start must lead to the membership check and not to
        // a split.
        TestSupport.signInAs(false);
        Activity page = start(com.caldalia.reader.ui.pdfsplit.PageSplitActivity.class,
                new Intent().putExtra("DATA1", com.caldalia.reader.utils.MyUtils.getFileItemData(pdf.getPath()))
                        .putExtra("DATA2", 2));
        click(page, R.id.start);
        // Read at once without waiting, so this test expects the redirect to start synchronously
        // with the tap.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.caldalia.reader.ui.checkmember.CheckMemberActivity.class.getName(), next.getComponent().getClassName());
        // Counts files in the folder whose names start with the source's base name. Exactly 1
        // means only the source exists and no part was written.
        assertEquals(1, pdf.getParentFile().list((d, n) -> n.startsWith("账单")).length);
    }

    @Test
    public void mergeFromTheToolsTabJoinsTheFilesInTheirOrder() throws Exception {
        File a = myFile("甲.pdf", "a1", "a2");
        File b = myFile("乙.pdf", "b1");
        tapTool(R.id.pdf_merge, 7);
        java.util.ArrayList<android.os.Parcelable> picked = new java.util.ArrayList<>();
        // b is added before a, so a result of "b1,a1,a2" proves the merge follows the picked
        // order, not the order of file names.
        picked.add(com.caldalia.reader.utils.MyUtils.getFileItemData(b.getPath()));
        picked.add(com.caldalia.reader.utils.MyUtils.getFileItemData(a.getPath()));
        // the picker hands the picked files on in the order chosen
        Activity merge = start(com.caldalia.reader.ui.pdfmerge.PdfMergeActivity.class,
                new Intent().putParcelableArrayListExtra("DATA1", picked));
        click(merge, R.id.start);
        // The expected name is a fixed prefix plus today's date in yyyyMMdd form, with the output
        // going beside the inputs.
        File out = new File(a.getParent(), "合并文档" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + ".pdf");
        waitFor("the merged file", () -> dialogShows("PDF合并已完成！"));
        assertEquals("b1,a1,a2", pageTexts(out));
    }

    static com.luck.picture.lib.entity.LocalMedia media(File image) {
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        // Path and real path both point at the file, with a JPEG mime type, so either path the
        // screen reads leads to the image.
        media.setPath(image.getPath());
        media.setRealPath(image.getPath());
        media.setMimeType("image/jpeg");
        return media;
    }

    @Test
    public void imagesToPdfFromTheToolsTabMakesOnePagePerImageInMyFiles() throws Exception {
        // 300x200 landscape in red and 100x250 portrait in blue. Their distinct sizes let each
        // page be told apart by its media box.
        File wide = TestSupport.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.jpg"), 300, 200, 0xFFFF0000);
        File tall = TestSupport.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tall.jpg"), 100, 250, 0xFF0000FF);
        MyMainActivity main = AppStartTest.startThroughAgreement();
        TestSupport.signInAs(true);
        // A file with the name typed below already exists, so the new PDF must go to a different
        // file in the same folder.
        File earlier = myFile("相册.pdf", "an earlier file"); // the name is taken
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        // The tall image goes first, so page 0 must be 100x250 points and page 1 300 points wide.
        // Each page takes its image's pixel size, within 0.5.
        picked.add(media(tall));
        picked.add(media(wide));
        // the gallery's result, handed on as the Tools tab hands it
        Activity img2pdf = start(com.caldalia.reader.ui.img2pdf.Img2PdfActivity.class,
                new Intent().putExtra("DATA1", (java.io.Serializable) picked));
        ((EditText) img2pdf.findViewById(R.id.name)).setText("相册");
        click(img2pdf, R.id.start);
        waitFor("the PDF built", () -> dialogShows("图片转PDF已完成！"));
        // Tapping the dialog's open button starts a viewer on the new file.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        Intent opened = null;
        // Drains the queue of started activities and keeps the last one, which is taken as the
        // intent that opens the new PDF.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened = next;
        }
        File out = new File(opened.getData().getPath());
        // Same folder as the earlier file but a different file, so the name clash was resolved
        // without overwriting.
        assertEquals(earlier.getParentFile(), out.getParentFile());
        assertNotEquals("the earlier file stays", earlier, out);
        try (PDDocument doc = PDDocument.load(out)) {
            assertEquals(2, doc.getNumberOfPages());
            assertEquals(100, doc.getPage(0).getMediaBox().getWidth(), 0.5);
            assertEquals(250, doc.getPage(0).getMediaBox().getHeight(), 0.5);
            assertEquals(300, doc.getPage(1).getMediaBox().getWidth(), 0.5);
        }
        // Passes if the main screen is still the task root or has not been finished.
        assertTrue(main.isTaskRoot() || !main.isFinishing());
    }

    @Test
    public void imagesToPdfSendsANonMemberToJoin() throws Exception {
        // Color 0 is fully transparent black; only the image's existence matters here.
        File image = TestSupport.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "one.jpg"), 50, 50, 0);
        AppStartTest.startThroughAgreement();
        TestSupport.signInAs(false);
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media(image));
        Activity img2pdf = start(com.caldalia.reader.ui.img2pdf.Img2PdfActivity.class,
                new Intent().putExtra("DATA1", (java.io.Serializable) picked));
        click(img2pdf, R.id.start);
        // A non-member is sent to the membership check, and the image screen stays open behind it.
        assertEquals(com.caldalia.reader.ui.checkmember.CheckMemberActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(img2pdf.isFinishing());
    }

    @Test
    public void blankPdfFromThePlusSheetIsOneA4PageThatOpens() throws Exception {
        MyMainActivity main = AppStartTest.startThroughAgreement();
        click(main, R.id.addPdf);
        // Waits for the sheet, which is found by the view it holds instead of by being the latest
        // dialog.
        android.app.Dialog sheet = shownDialogWith(R.id.blank);
        sheet.findViewById(R.id.blank).performClick();
        // The blank PDF is expected in the root folder recorded in GlobalData.rootFileItemData.
        File out = new File(GlobalData.rootFileItemData.getPath(), "空白文档.pdf");
        // The sheet closing is the signal that the file has been written.
        waitFor("the blank PDF", () -> !sheet.isShowing());
        try (PDDocument doc = PDDocument.load(out)) {
            assertEquals(1, doc.getNumberOfPages());
            // 595 points is the width of A4, allowed to differ by 1.
            assertEquals(595, doc.getPage(0).getMediaBox().getWidth(), 1);
        }
        // The opening intent must carry exactly the file Uri of the new PDF.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.net.Uri.fromFile(out), open.getData());
    }

    /** Taps the Tools tab's tool, and stands in for the picker: it hands the picked path back as the picker does. */
    static void pickFromTools(int toolId, int pickerMode, File pdf, Boolean member) throws Exception {
        tapTool(toolId, pickerMode, member);
        // Posting the SelectPdfEvent stands in for the picker handing back its choice. The idle
        // delivers it on the main thread.
        me.goldze.mvvmhabit.bus.RxBus.getDefault().post(new com.caldalia.reader.entity.event.SelectPdfEvent(pdf.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapPage(Activity activity, int recyclerId, int position) throws InterruptedException {
        // Under Robolectric the grid may not lay out its children by itself. The loop scrolls,
        // then forces measure and layout at the grid's current bounds until a view holder is bound
        // for the position.
        androidx.recyclerview.widget.RecyclerView grid = activity.findViewById(recyclerId);
        waitFor("page " + position + " shown", () -> {
            grid.scrollToPosition(position);
            grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
            grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
            return grid.findViewHolderForAdapterPosition(position) != null;
        });
        // Taps the bound item itself, as a user would tap the page thumbnail.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pdfToImagesWritesOneJpgPerSelectedPageForAMember() throws Exception {
        File pdf = myFile("图纸.pdf", "one", "two", "three");
        // Mode 3 is the PDF-to-image picker mode, used by a member.
        pickFromTools(R.id.pdf2img, 3, pdf, true);
        // Picks the one-image-per-page option in the dialog that appears after the file is chosen.
        shownDialogWith(R.id.each_page).findViewById(R.id.each_page).performClick();
        Activity select = follow(com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity.class);
        // Selects positions 0 and 2 only, so exactly 2 images are expected, not 3.
        tapPage(select, R.id.RecyclerView, 0);
        tapPage(select, R.id.RecyclerView, 2);
        click(select, R.id.next);
        // Images go in a folder named after the PDF's base name under
        // GlobalData.pdfToImageSavePath.
        File folder = new File(GlobalData.pdfToImageSavePath, "图纸");
        // The progress dialog reaching 100% is the completion signal.
        waitFor("the images saved", () -> dialogShows("100%"));
        assertEquals(2, folder.list().length);
        for (String name : folder.list()) {
            android.graphics.Bitmap page = decode(new File(folder, name));
            // Each image must be a .jpg in portrait shape, height above width, as a rendered page
            // is.
            assertTrue(name, name.endsWith(".jpg") && page.getHeight() > page.getWidth());
        }
    }

    @Test
    public void pdfToOneLongImageStacksTheSelectedPages() throws Exception {
        File pdf = myFile("长图.pdf", "one", "two");
        pickFromTools(R.id.pdf2img, 3, pdf, true);
        shownDialogWith(R.id.long_image).findViewById(R.id.long_image).performClick();
        Activity select = follow(com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity.class);
        // Select-all picks both pages for the long image.
        click(select, R.id.select_all);
        click(select, R.id.next);
        File image = new File(GlobalData.pdfToImageSavePath, "长图.jpg");
        waitFor("the long image saved", () -> dialogShows("100%"));
        android.graphics.Bitmap bitmap = decode(image);
        // Two portrait pages stacked give a height above twice the width. A single page, or pages
        // placed side by side, would fail this check.
        assertTrue(bitmap.getHeight() > 2 * bitmap.getWidth());
    }

    @Test
    public void extractFromTheReaderSavesTheSelectedPagesAndOffersToOpenThem() throws Exception {
        File pdf = myFile("论文.pdf", "p1", "p2", "p3");
        // the reader hands on its open document and the page it shows
        GlobalData.muPDFCore = com.caldalia.reader.manager.convert.ConvertManager.getCore(pdf.getPath());
        Activity select = start(com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity.class, new Intent()
                .putExtra("PATH", pdf.getPath()).putExtra("MODEL", 4).putExtra("START_TYPE", 1)
                .putExtra("PASSWORD", "").putExtra("DATA1", 0));
        tapPage(select, R.id.RecyclerView, 0); // the page shown comes selected: this leaves it out
        // Taps page 3 and then page 2. The saved extract lists them in tap order ("p3,p2"), not in
        // page order.
        tapPage(select, R.id.RecyclerView, 2);
        tapPage(select, R.id.RecyclerView, 1);
        click(select, R.id.next);
        Activity save = follow(com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveActivity.class);
        // The name field is found as the first EditText on the save screen.
        firstEditText(save.getWindow().getDecorView()).setText("摘录");
        click(save, R.id.save);
        File out = new File(pdf.getParent(), "摘录.pdf");
        waitFor("the extract saved and the save screen closed", save::isFinishing);
        assertEquals("p3,p2", pageTexts(out));
        // After saving, the selection screen behind must show the success text.
        assertTrue(AppStartTest.visibleTexts(select.getWindow().getDecorView()).contains("提取成功"));
    }

    @Test
    public void pageManagementFromTheToolsTabRotatesDeletesInsertsABlankPageAndSavesBack() throws Exception {
        File pdf = myFile("手册.pdf", "p1", "p2", "p3", "p4");
        // Mode 23 is the page-management picker mode; null leaves the sign-in state as it was.
        pickFromTools(R.id.pageManagement, 23, pdf, null);
        Activity pages = follow(com.caldalia.reader.ui.pageoperation.PageOperationActivity.class);
        click(pages, R.id.newSelects); // edit
        // Selects page 2 (position 1) for rotation.
        tapPage(pages, R.id.SwipeRecyclerView, 1);
        click(pages, R.id.rotate);
        // Waits until the rotating dialog is gone, which marks the rotation as done.
        waitFor("the rotation", () -> !dialogShows("旋转中..."));
        tapPage(pages, R.id.SwipeRecyclerView, 1); // leaves page 2 out again
        // With page 2 deselected, only page 4 (position 3) is selected when delete is tapped.
        tapPage(pages, R.id.SwipeRecyclerView, 3);
        click(pages, R.id.delete);
        // Confirms the delete in the dialog that asks for it.
        shownDialogWith(R.id.update_sure).findViewById(R.id.update_sure).performClick();
        androidx.recyclerview.widget.RecyclerView grid = pages.findViewById(R.id.SwipeRecyclerView);
        // Four pages minus the deleted one leaves 3 items in the grid.
        waitFor("the page deleted", () -> grid.getAdapter().getItemCount() == 3);
        // Selects page 1 so that insert has a target, then chooses a blank page.
        tapPage(pages, R.id.SwipeRecyclerView, 0);
        click(pages, R.id.insert);
        shownDialogWith(R.id.blank_select).findViewById(R.id.blank_select).performClick();
        // Waits for the insert dialog, found by its "end" position option.
        android.app.Dialog blank = shownDialogWith(R.id.position_2);
        // the size and the place each from its own list
        for (int id : new int[] {R.id.size_group, R.id.size_1 /* A3 */, R.id.size_back, R.id.position_group,
                R.id.position_2 /* at the end */, R.id.position_back, R.id.add}) {
            // Each view is tapped in order: open the size list, pick A3, close it, open the place
            // list, pick "at the end", close it, add.
            TestSupport.tap(blank.findViewById(id));
        }
        // Three pages plus the inserted blank one gives 4.
        waitFor("the blank page inserted", () -> grid.getAdapter().getItemCount() == 4);
        click(pages, R.id.newSelects); // done: saves back to the file
        // All three conditions must hold together: the .tmp file beside the PDF is gone, the
        // saving dialog is gone, and the file reads back with 4 pages.
        waitFor("the file saved", () -> !new File(pdf.getPath() + ".tmp").exists() && !dialogShows("保存中...")
                && pageCount(pdf) == 4);
        // p4 is gone and the inserted blank page adds an empty last part, hence the trailing
        // comma.
        assertEquals("p1,p2,p3,", pageTexts(pdf));
        try (PDDocument doc = PDDocument.load(pdf)) {
            // Only page 2 was rotated, by 90 degrees. The blank fourth page is A3 at 842 by 1191
            // points.
            assertEquals(0, doc.getPage(0).getRotation());
            assertEquals(90, doc.getPage(1).getRotation());
            com.tom_roush.pdfbox.pdmodel.common.PDRectangle box = doc.getPage(3).getMediaBox();
            assertEquals(842, box.getWidth(), 1); // A3, in points
            assertEquals(1191, box.getHeight(), 1);
        }
    }

    static int pageCount(File pdf) {
        // Returns -1 on any failure, so a missing or half-written file makes polling loops keep
        // waiting instead of throwing.
        try (PDDocument doc = PDDocument.load(pdf)) {
            return doc.getNumberOfPages();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void pageReplaceFromTheReaderPutsTheTypedPagesOfAnotherFileInPlace() throws Exception {
        File src = myFile("原文.pdf", "s1", "s2", "s3", "s4");
        File other = myFile("新页.pdf", "n1", "n2", "n3");
        // the reader opens the replace screen on its file
        Activity replace = start(com.caldalia.reader.ui.pagereplace.PageReplaceActivity.class,
                new Intent().putExtra("DATA1", src.getPath()).putExtra("DATA2", ""));
        click(replace, R.id.tgtAddTxt);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Mode 15 is the picker mode for choosing the file that supplies the new pages.
        assertEquals(15, picker.getIntExtra("MOVE_MODE", -1));
        me.goldze.mvvmhabit.bus.RxBus.getDefault().post(new com.caldalia.reader.entity.event.SelectPdfEvent(other.getPath()));
        // Waits until the other file's name shows on screen, the sign that the event was handled.
        waitFor("the other file loaded", () -> AppStartTest.visibleTexts(replace.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.contains("新页")));
        ((EditText) replace.findViewById(R.id.srcStartRange)).setText("2");
        ((EditText) replace.findViewById(R.id.srcEndRange)).setText("3");
        ((EditText) replace.findViewById(R.id.tgtRange)).setText("3,1");
        click(replace, R.id.replaceBtn);
        waitFor("the replace done", () -> dialogShows("页面替换成功！"));
        assertEquals("s1,n3,n1,s4", pageTexts(src));
    }

    @Test
    public void pageReplaceWithASourceRangeRunningBackwardsPutsTheExtraPagesBehindTheReplacedOnes() throws Exception {
        File src = myFile("倒序.pdf", "s1", "s2", "s3", "s4", "s5");
        File other = myFile("补页.pdf", "n1", "n2", "n3", "n4");
        Activity replace = start(com.caldalia.reader.ui.pagereplace.PageReplaceActivity.class,
                new Intent().putExtra("DATA1", src.getPath()).putExtra("DATA2", ""));
        click(replace, R.id.tgtAddTxt);
        // The picker intent is left in the queue here; only the event posted in its place matters.
        me.goldze.mvvmhabit.bus.RxBus.getDefault().post(new com.caldalia.reader.entity.event.SelectPdfEvent(other.getPath()));
        waitFor("the other file loaded", () -> AppStartTest.visibleTexts(replace.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.contains("补页")));
        ((EditText) replace.findViewById(R.id.srcStartRange)).setText("4");
        ((EditText) replace.findViewById(R.id.srcEndRange)).setText("2");
        ((EditText) replace.findViewById(R.id.tgtRange)).setText("1-4");
        click(replace, R.id.replaceBtn);
        waitFor("the replace done", () -> dialogShows("页面替换成功！"));
        assertEquals("s1,n3,n2,n1,n4,s5", pageTexts(src));
    }

    @Test
    public void screensNothingOpensOpenByIntentOnAFileTheTestMakes() throws Exception {
        File pdf = myFile("预览.pdf", "v1", "v2");
        File image = TestSupport.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "预览.jpg"), 120, 160, 0xFF00FF00);
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> images = new java.util.ArrayList<>();
        images.add(media(image));
        // Page indices 0 and 1, handed to both preview screens below.
        java.util.ArrayList<Integer> pages = new java.util.ArrayList<>(java.util.Arrays.asList(0, 1));

        Activity img2pdfPreview = start(com.caldalia.reader.ui.img2pdfpreview.Img2PdfPreviewActivity.class,
                new Intent().putParcelableArrayListExtra("IMG_LIST_DATA", images));
        // the images are read in the background; saving waits for them
        waitFor("the images read", () -> {
            // Taps save on every poll until an activity start is queued. peekNextStartedActivity
            // does not consume it, so the getNextStartedActivity call just below still gets that
            // intent.
            click(img2pdfPreview, R.id.save);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent save = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveActivity.class.getName(), save.getComponent().getClassName());
        // The save screen must be started with MODEL 1; the default of 0 would fail the check.
        assertEquals(1, save.getIntExtra("MODEL", 0));

        Activity export = start(com.caldalia.reader.ui.img2pdfexport.Img2PdfExportActivity.class, new Intent()
                .putExtra("REAL_PATH", pdf.getPath()).putExtra("SHOW_PATH", "我的文件").putExtra("SHOW_NAME", "预览.pdf"));
        // The export screen must stay open when started on an existing file.
        assertFalse(export.isFinishing());

        for (Class<? extends Activity> preview : java.util.Arrays.asList(
                com.caldalia.reader.ui.pdf2imgpreview.Pdf2ImgPreviewActivity.class,
                com.caldalia.reader.ui.pdf2imgpreview2.Pdf2ImgPreview2Activity.class)) {
            // Each preview reads the document from the global core, so it is set again before each
            // start.
            GlobalData.muPDFCore = com.caldalia.reader.manager.convert.ConvertManager.getCore(pdf.getPath());
            Activity shown = start(preview, new Intent().putExtra("DATA1", pages).putExtra("DATA2", "预览"));
            assertFalse(preview.getSimpleName(), shown.isFinishing());
        }

        for (Class<? extends Activity> sample : java.util.Arrays.asList(
                com.caldalia.reader.ui.sample.java.SampleActivity.class,
                com.caldalia.reader.ui.sample.kotlin.SampleActivity.class,
                com.caldalia.reader.ui.sample.kotlin2.SampleActivity.class)) {
            // Each sample activity must start and stay open with an empty intent.
            assertFalse(sample.getName(), start(sample, new Intent()).isFinishing());
        }
        // A plain FragmentActivity host, so each fragment can be checked outside the app's own
        // screens.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        for (Fragment sample : java.util.Arrays.<Fragment>asList(new com.caldalia.reader.ui.sample.kotlin.SampleFragment(),
                new com.caldalia.reader.ui.sample.kotlin2.SampleFragment())) {
            // commitNow adds the fragment synchronously into the content view, so its state can be
            // checked on the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sample).commitNow();
            assertTrue(sample.getClass().getName(), sample.isResumed() && sample.getView() != null);
        }
    }

    @Test
    public void splitFromTheReaderSavesEveryTwoPagesAsAFile() throws Exception {
        File pdf = myFile("讲义.pdf", "p1", "p2", "p3", "p4", "p5");
        // the reader opens the split screen on its file and hands on its page count
        Activity split = start(com.caldalia.reader.ui.split.SplitActivity.class, new Intent().putExtra("DATA1", 2)
                .putExtra("DATA2", pdf.getPath()).putExtra("DATA3", "").putExtra("DATA4", 5));
        // After these two taps, the expected outputs hold two pages each, with the fifth page
        // saved alone.
        click(split, R.id.page_select);
        click(split, R.id.page_add);
        click(split, R.id.split);
        Activity save = follow(com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveActivity.class);
        click(save, R.id.save);
        File last = new File(pdf.getParent(), "讲义 5页.pdf");
        // the task's flag drops once the last part is written and closed (a part being written may already count its pages)
        waitFor("the parts saved", () -> pageCount(last) == 1 && !dialogShows("文件拆分中...") && !GlobalData.myTaskIng);
        // Each part is named with the page range it covers and saved beside the source.
        assertEquals("p1,p2", pageTexts(new File(pdf.getParent(), "讲义 1页-2页.pdf")));
        assertEquals("p3,p4", pageTexts(new File(pdf.getParent(), "讲义 3页-4页.pdf")));
        assertEquals("p5", pageTexts(last));
    }

    @Test
    public void splitWithThePageCountClearedTakesOnePagePerFile() throws Exception {
        File pdf = myFile("提纲.pdf", "p1", "p2");
        Activity split = start(com.caldalia.reader.ui.split.SplitActivity.class, new Intent().putExtra("DATA1", 2)
                .putExtra("DATA2", pdf.getPath()).putExtra("DATA3", "").putExtra("DATA4", 2));
        click(split, R.id.page_select);
        // the field is emptied and split tapped while it still has the focus
        ((EditText) split.findViewById(R.id.pageNum)).setText("");
        click(split, R.id.split);
        // Read without waiting, so the save screen's intent is expected to be queued synchronously
        // by the tap.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        java.util.List<?> ranges = (java.util.List<?>) next.getSerializableExtra("IMG_LIST_DATA");
        assertEquals(1, ((com.caldalia.reader.entity.server.SplitItemData) ranges.get(0)).getEnd());
    }

    @Test
    public void mergeFromTheReaderAsksTheEncryptedFilesPassword() throws Exception {
        File open = myFile("正文.pdf", "a1");
        File locked = myFile("附件.pdf", "b1", "b2");
        try (PDDocument doc = PDDocument.load(locked)) {
            // Encrypts the second file with owner password "owner" and user password "secret".
            // Merging must then ask for the user password.
            doc.protect(new com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy("owner", "secret", new AccessPermission()));
            doc.save(locked);
        }
        // the reader opens the merge list with its own file in it
        Activity merge = start(com.caldalia.reader.ui.merge.MergeActivity.class, new Intent().putExtra("DATA1", 2)
                .putExtra("DATA2", com.caldalia.reader.utils.MyUtils.getFileItemData(open.getPath())));
        click(merge, R.id.add_file);
        // Tapping add file opens the picker in mode 7, the same mode the Tools tab's merge uses.
        assertEquals(7, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("MOVE_MODE", -1));
        java.util.ArrayList<com.caldalia.reader.entity.server.FileItemData> picked = new java.util.ArrayList<>();
        picked.add(com.caldalia.reader.utils.MyUtils.getFileItemData(locked.getPath()));
        // the folder picker hands the picked files back so
        me.goldze.mvvmhabit.bus.RxBus.getDefault().post(new com.caldalia.reader.entity.event.SelectPdfsEvent(picked));
        // Lets the merge screen handle the event and add the locked file to its list.
        shadowOf(Looper.getMainLooper()).idle();
        click(merge, R.id.merge);
        Activity save = follow(com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveActivity.class);
        firstEditText(save.getWindow().getDecorView()).setText("合订本");
        click(save, R.id.save);
        // Waits for the password dialog, which appears only after save is tapped.
        android.app.Dialog ask = shownDialogWith(R.id.password);
        ((EditText) ask.findViewById(R.id.password)).setText("secret");
        // The right button confirms the typed password.
        ask.findViewById(R.id.rightButton).performClick();
        File out = new File(open.getParent(), "合订本.pdf");
        // Waits for a 3-page output, with the merging dialog gone and the app's task flag cleared.
        waitFor("the merged file", () -> pageCount(out) == 3 && !dialogShows("文件合并中...") && !GlobalData.myTaskIng);
        // The reader's own file comes first, followed by both pages of the unlocked file.
        assertEquals("a1,b1,b2", pageTexts(out));
    }

    @Test
    public void imageViewerShowsAJpgAndSharesIt() throws Exception {
        // under this run's files folder, which the app's file provider shares
        File jpg = TestSupport.image(new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyFiles/转换/我的图片/照片.jpg"),
                80, 120, 0xFF123456);
        // the conversions folder opens a JPG so
        Activity viewer = start(com.caldalia.reader.ui.image.ImageActivity.class,
                new Intent().putExtra("FOLDER_DATA", com.caldalia.reader.utils.MyUtils.getFileItemData(jpg.getPath())));
        // The viewer must show the file name among its visible texts.
        assertTrue(AppStartTest.visibleTexts(viewer.getWindow().getDecorView()).contains("照片.jpg"));
        // a device has the system share sheet
        android.content.pm.ResolveInfo sheet = new android.content.pm.ResolveInfo();
        sheet.activityInfo = new android.content.pm.ActivityInfo();
        sheet.activityInfo.packageName = "android";
        sheet.activityInfo.name = "ChooserActivity";
        // Registering a resolve entry for ACTION_CHOOSER lets the chooser intent resolve through
        // this run's package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), sheet);
        click(viewer, R.id.shareImg);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the share sheet opens", chooser);
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Uri.encode percent-encodes the non-ASCII file name, matching how it appears in the
        // shared content Uri's string form.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(android.net.Uri.encode("照片.jpg")));
    }
}
