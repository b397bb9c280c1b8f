/*
 * Drives the PDF reader screens under Robolectric the way a user would: a sample PDF is written
 * into the app's files and opened through an intent, then tapped, dragged and typed into. The
 * outcome is checked on the screen, in the shared open document (GlobalData.muPDFCore) and in the
 * file as pdfbox reads it back. Rendering, saving and searching run on worker threads, so most
 * steps end in waitFor, which idles the main looper and sleeps in real time until a condition
 * holds or thirty seconds pass. Robolectric starts no screen by itself: each started intent is
 * taken with nextStarted, the next screen is built from it by hand, and results are handed back
 * with receiveResult. The app's static paths and its recent list outlive one test's application,
 * so two @Before steps point them into the current run.
 */
package com.caldalia.reader;

import static com.caldalia.reader.ReadAloudTest.tap;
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
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.ui.annotationlist.AnnotationListActivity;
import com.caldalia.reader.ui.bookmark.BookmarkActivity;
import com.caldalia.reader.ui.catalogue.CatalogueActivity;
import com.caldalia.reader.ui.checkmember.CheckMemberActivity;
import com.caldalia.reader.ui.convertall.ConvertAllActivity;
import com.caldalia.reader.ui.croppdf.CropPdfActivity;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.ui.pageoperation.PageOperationActivity;
import com.caldalia.reader.ui.pdf.PdfReadActivity;
import com.caldalia.reader.ui.pdf.PdfReadActivity2;
import com.caldalia.reader.ui.pdf.PdfReadCoreActivity;
import com.caldalia.reader.ui.pdfcompress.PdfCompressActivity;
import com.caldalia.reader.ui.pdfdeclaim.DeclaimService;
import com.caldalia.reader.ui.pdfgroup.PdfActivity;
import com.caldalia.reader.ui.pdfsearch.PdfSearchActivity;
import com.caldalia.reader.ui.searchpdf.SearchPdf2Activity;
import com.caldalia.reader.ui.textreset.TextRearrangementActivity;
import com.caldalia.reader.utils.MyUtils;
import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;


/** The reader: a PDF opened the way the app opens it, then read, navigated, searched and annotated. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends AppTest {
    /** The app's paths, statics that outlive one test's application, point into this one's. */
    @Before
    public void pathsIntoThisRun() {
        // Each run has its own files and cache directories. samplePdf and every later file check
        // resolve against appPath, so without this step the samples would land in a directory left
        // over from an earlier application.
        GlobalData.appPath = RuntimeEnvironment.getApplication().getFilesDir() + File.separator + "MyFiles";
        // cachePath is where the stamp test looks for the picture the app writes
        // (stamp/my_stamp.png), and where the custom-stamp test creates its seal image.
        GlobalData.cachePath = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
    }

    /** Runs the main looper until the condition holds; the reader opens and renders on worker threads. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // by the clock, not by a count of turns: a loaded machine writes files slower
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            // One pass: idle runs every task posted to the main looper, which is how results from
            // the reader's worker threads reach the views. The condition is tested only after
            // that, so a condition already true after the first idle returns at once without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // A real sleep, not a looper clock advance. The worker threads run on the wall clock
            // and need actual time; idleFor would only move Robolectric's fake clock.
            Thread.sleep(25);
        }
        // After 30 000 ms of wall time the test fails with the caller's description, e.g. "timed
        // out waiting for the document to load". The condition is not tested again after the
        // deadline.
        throw new AssertionError("timed out waiting for " + what);
    }

    /** A PDF among the app's own files, where the reader may rewrite it without asking for storage access. */
    static File samplePdf(String name, String... pages) throws Exception {
        // Each string in pages becomes one page, which the page counts asserted later depend on
        // (three strings give three pages). A string with a line break gives one page with several
        // lines.
        return TestSupport.pdf(new File(GlobalData.appPath, name), pages);
    }

    /** Reaches the main screen, signs in a member (who may save edits) and opens the PDF as another app hands it over. */
    static PdfActivity openAsMember(File pdf) throws Exception {
        // Order matters: the agreement is passed to reach the main screen, and the member is
        // signed in before the reader is built, so membership is already in place when the reader
        // starts.
        AppStartTest.startThroughAgreement();
        TestSupport.signInAs(true);
        // The intent carries the file URI and PDF type as another app's would, but with the class
        // set explicitly, because Robolectric does not turn an implicit intent into a started
        // screen. get() drops the controller, so callers cannot pause or destroy this reader.
        return openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
    }

    /** Opens the reader with the intent the app sends, and waits until the document is laid out. */
    static ActivityController<PdfActivity> openReader(Intent intent) throws Exception {
        // Robolectric runs no service: the read-aloud service is left unbound, as if it had not started yet.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), DeclaimService.class));
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible, so its views exist and are laid out before the wait below begins.
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        PdfActivity reader = controller.get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        // pdfFile is set once the view has opened the file, and a positive page count shows its
        // pages are laid out; both are read again on every turn. A locked file keeps pdfFile null
        // until a password is entered, so the password tests build the reader themselves instead
        // of calling this.
        waitFor("the document to load", () -> pdfView.pdfFile != null && pdfView.getPageCount() > 0);
        // The controller is returned, not just the activity, so tests that reopen a file can
        // pause, stop and destroy the first reader and let it store its state.
        return controller;
    }

    /** Draws the view as the screen would; what the pages' bitmaps hold shows in the canvas's record. */
    static String drawn(View view) {
        // The bitmap takes the view's current width and height, so the view must already be laid
        // out. Bitmap.createBitmap rejects a zero width or height with an
        // IllegalArgumentException.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing into the canvas records each drawing call in Robolectric's shadow instead of
        // giving pixels the test could read.
        view.draw(canvas);
        // The description is plain text of the calls made, so callers look for a substring such as
        // "Path [Point(" rather than for pixels.
        return shadowOf(canvas).getDescription();
    }

    /**
     * Walks the whole route: the recent tab on the main screen, the reader's first page, the page
     * number that hides itself, the jump dialog, and resuming at the last page read after a
     * reopen.
     */
    @Test
    public void aPdfOpensFromTheRecentTabRendersJumpsAndResumes() throws Exception {
        File pdf = samplePdf("book.pdf", "First page", "Second page", "Third page");
        // Recorded before the main screen starts, so its recent tab has exactly one entry to show.
        // noRecentReads has cleared earlier tests' entries, which the count of one below depends
        // on.
        MyUtils.saveRecentlyRead(pdf.getPath());
        MyMainActivity main = AppStartTest.startThroughAgreement();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // getChildCount counts attached rows only, which is enough for a list of one.
        waitFor("the recent file listed", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        // Robolectric records the started intent instead of starting the screen.
        // getNextStartedActivity takes it off the queue, so it can be checked here and then used
        // to build the reader by hand.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        // The data is the sample's own file URI, so the reader gets the path the recent list
        // stored.
        assertEquals(Uri.fromFile(pdf), open.getData());
        ActivityController<PdfActivity> controller = openReader(open);
        PdfActivity reader = controller.get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        TextView pageNum = reader.findViewById(R.id.pageNum);
        // Three page strings, three pages. The label shows the current page counted from one, over
        // the page count.
        assertEquals(3, pdfView.getPageCount());
        assertEquals("1/3", pageNum.getText().toString());
        drawn(pdfView);
        // A path entry in the record is the sign that text glyphs were drawn from a rendered page,
        // not only the empty page background. The first draw above comes before this wait; the
        // wait draws again on every turn.
        waitFor("the first page rendered with its text", () -> drawn(pdfView).contains("Path [Point("));

        // the page number hides after a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six seconds of looper clock get past the hiding delay without real waiting. GONE, not
        // INVISIBLE, is the state the page number group ends in.
        assertEquals(View.GONE, reader.findViewById(R.id.pageNumGroup).getVisibility());

        // jump to page 3 through the page number
        reader.findViewById(R.id.pageNumGroup).setVisibility(View.VISIBLE);
        reader.findViewById(R.id.pageNumGroup).performClick();
        Dialog jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.input_text)).setText("3");
        // Page 3 is typed as a user counts pages. Confirming performs the jump.
        jump.findViewById(R.id.input_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getCurrentPage counts from zero, so typed page 3 of 3 becomes index 2 while the label
        // reads 3/3.
        assertEquals(2, pdfView.getCurrentPage());
        assertEquals("3/3", pageNum.getText().toString());

        // reopened, the reader resumes at the page left
        reader.findViewById(R.id.backIcon).performClick();
        // The back icon finishes the reader, which isFinishing confirms before the lifecycle is
        // run down.
        assertTrue(reader.isFinishing());
        // Robolectric only marks the activity as finishing. pause, stop and destroy run the
        // callbacks in which the reader can store its place, which the reopen below depends on.
        controller.pause().stop().destroy();
        // The very intent from the recent list is reused, so the second reader is given the same
        // file path.
        PdfActivity again = openReader(open).get();
        PDFViewAnnotation view2 = again.findViewById(R.id.pdfViewGroup);
        // The reader resumes at the stored page after loading, so the page is waited for rather
        // than asserted at once.
        waitFor("the last page resumed", () -> view2.getCurrentPage() == 2);
    }

    /** The sample PDF locked with an open password (and an owner password that allows everything). */
    static File lockedPdf(String name, String password) throws Exception {
        // Written first as an ordinary one-page sample, then reopened with pdfbox to add
        // encryption.
        File file = samplePdf(name, "Locked page");
        try (PDDocument doc = PDDocument.load(file)) {
            // The arguments are owner password, user password and permissions. The owner password
            // is derived from the user one, e.g. "s3cret" gives "owner-s3cret". A fresh
            // AccessPermission allows every operation, so only opening is guarded.
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner-" + password, password, new AccessPermission());
            // A 128-bit key rather than pdfbox's default of 40 bits.
            policy.setEncryptionKeyLength(128);
            // protect only attaches the policy; the encryption is applied when save writes the
            // document back over the same path. try-with-resources then closes the document.
            doc.protect(policy);
            doc.save(file);
        }
        return file;
    }

    static Intent viewIntent(File pdf) {
        // The MIME type matters: the locked-file test resolves this intent through the package
        // manager, which matches the reader's filter on action, scheme and type.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
    }

    /** Types a password into the reader's password dialog and confirms it. */
    static Dialog enterPassword(String password) {
        // The latest dialog is taken to be the password dialog. Callers first wait for a dialog
        // with a password field, since other dialogs could be the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        // rightButton is the dialog's confirm button; clicking it hands the typed password to the
        // reader's check.
        dialog.findViewById(R.id.rightButton).performClick();
        // Idling runs what the confirm posted, so the caller can check at once whether the dialog
        // closed or shows its error.
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog object is returned, so a caller can still inspect it after a wrong try
        // while it stays open.
        return dialog;
    }

    /**
     * Shows the reader is the app's handler for PDFs from other apps, and that a wrong password
     * keeps the document closed until the right one is given.
     */
    @Test
    public void aLockedPdfHandedOverByAnotherAppOpensOnlyWithItsPassword() throws Exception {
        File pdf = lockedPdf("locked.pdf", "s3cret");
        Intent handed = viewIntent(pdf);
        // Resolving with the package manager shows the manifest routes a PDF view intent to
        // PdfActivity. Its activity name is then set as the class to build.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(handed, 0);
        assertEquals(PdfActivity.class.getName(), target.activityInfo.name);
        handed.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);

        // The reader is built here instead of through openReader, because openReader waits for a
        // loaded document and a locked file only loads after the password.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), DeclaimService.class));
        PdfActivity reader = Robolectric.buildActivity(PdfActivity.class, handed).setup().get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        // Checking for the password field tells the password dialog apart from any other dialog
        // that might be the latest.
        waitFor("the password asked for", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        Dialog asked = enterPassword("wrong");
        assertTrue(asked.isShowing());
        // A wrong password leaves the dialog open with its error visible, and the view has still
        // opened no file.
        assertEquals(View.VISIBLE, asked.findViewById(R.id.errorMsg).getVisibility());
        assertEquals(null, pdfView.pdfFile);

        enterPassword("s3cret");
        // The right password closes the same dialog at once. The document itself loads on a worker
        // thread and is waited for below.
        assertFalse(asked.isShowing());
        waitFor("the document to load", () -> pdfView.pdfFile != null && pdfView.getPageCount() == 1);
    }

    /**
     * Removing the open password: in this mode, entering the password rewrites the file on disk
     * without encryption and then shows it.
     */
    @Test
    public void removingTheOpenPasswordRewritesTheFileWithoutIt() throws Exception {
        File pdf = lockedPdf("locked.pdf", "s3cret");
        // the Tools tab's PDF解密 opens the reader so
        Intent decode = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(pdf)).putExtra("DATA1", 1);
        // The same unbinding as in openReader, needed because this reader is built directly.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), DeclaimService.class));
        PdfActivity reader = Robolectric.buildActivity(PdfActivity.class, decode).setup().get();
        waitFor("the password asked for", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        enterPassword("s3cret");
        // Two checks together. A .tmp file beside the PDF means a rewrite is still in progress,
        // and opensWithoutPassword shows the finished file is no longer encrypted. A half-written
        // file fails to load and counts as not done yet.
        waitFor("the file written without its password", () -> !new File(pdf.getPath() + ".tmp").exists() && opensWithoutPassword(pdf));
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        // The reader then shows the rewritten file, with its single page counted again.
        waitFor("the document reopened", () -> pdfView.pdfFile != null && pdfView.getPageCount() == 1);
        // Checked once more after the reload, so no temporary copy is left beside the PDF.
        assertFalse(new File(pdf.getPath() + ".tmp").exists());
    }

    /** Waits for the next screen the app starts; the permission checks before it run on a worker thread. */
    static Intent nextStarted() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it popped, since a local variable
        // cannot be assigned from inside a lambda.
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call removes the intent it returns, so the value has to be
        // kept on the same turn that finds it.
        waitFor("a screen started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** An item of the more menu; the menu's items take no second tap within half a second of the clock. */
    static View morePopupItem(PdfActivity reader, int id) {
        // The menu is opened anew on each call, so the caller gets the item from the popup now
        // showing.
        reader.findViewById(R.id.moreIcon).performClick();
        // One second of looper clock gets past the half-second guard the javadoc describes,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The latest popup window is taken as the more menu. The item is looked up by id in its
        // content view, and the result is null if that id is not in the menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Each entry point on the reader's bars and in its more menu starts the screen it belongs to,
     * with the data that screen needs.
     */
    @Test
    public void theReadersLinksOpenTheOtherPartsScreens() throws Exception {
        File pdf = samplePdf("links.pdf", "One", "Two");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();

        reader.findViewById(R.id.thumbIcon).performClick();
        Intent pages = nextStarted();
        // The thumbnails icon starts page operations, with the file path as the string extra
        // DATA1.
        assertEquals(PageOperationActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals(pdf.getPath(), pages.getStringExtra("DATA1"));

        // the device's share sheet
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter choosing = new IntentFilter(Intent.ACTION_CHOOSER);
        choosing.addCategory(Intent.CATEGORY_DEFAULT);
        // Robolectric's package manager has no system chooser. Adding one with a filter for
        // ACTION_CHOOSER in the default category lets the chooser intent the share item starts
        // resolve to an activity.
        shadowOf(reader.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(reader.getPackageManager()).addIntentFilterForActivity(chooser, choosing);
        morePopupItem(reader, R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The menu closes once the share item is tapped.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share as EXTRA_INTENT: an ACTION_SEND whose EXTRA_STREAM
        // carries the file.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // converting and compressing are for members
        TestSupport.signInAs(true);
        // A member has just been signed in, so the convert icon goes straight to the conversion
        // screen. CONVERT_SELECT is read with a default of 0, so the value 1 shows the reader set
        // it.
        reader.findViewById(R.id.convertIcon).performClick();
        Intent convert = nextStarted();
        assertEquals(ConvertAllActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals(1, convert.getIntExtra("CONVERT_SELECT", 0));

        morePopupItem(reader, R.id.compress).performClick();
        Intent compress = nextStarted();
        assertEquals(PdfCompressActivity.class.getName(), compress.getComponent().getClassName());
        assertEquals(pdf.getPath(), compress.getStringExtra("DATA1"));
    }

    /**
     * Each of the three older reader screens, given the same view intent, loads the two-page
     * sample into its own view, found by the id pdfView rather than pdfViewGroup.
     */
    @Test
    public void theOlderReaderOpensAPdfByIntent() throws Exception {
        File pdf = samplePdf("old.pdf", "One", "Two");
        for (Class<? extends Activity> older : Arrays.asList(PdfReadCoreActivity.class, PdfReadActivity.class, PdfReadActivity2.class)) {
            // Every screen stays alive through the loop; none is destroyed before the next is
            // built.
            Activity reader = Robolectric.buildActivity(older, viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), older))
                    .setup().get();
            PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfView);
            // The screen's simple name goes into the description, so a timeout names the screen
            // that failed.
            waitFor(older.getSimpleName() + " showing the document", () -> pdfView.pdfFile != null && pdfView.getPageCount() == 2);
        }
    }

    /** The visible row of a list whose text view (by id) holds the text. */
    static View rowWithText(RecyclerView list, int id, String text) {
        // Only rows attached to the list are searched, so a row scrolled out of view or not yet
        // bound is not found. A row without the given view is skipped, and the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // contains, not equals, so a caller can match part of a longer label or line.
            if (view != null && view.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        // null when nothing matches. Callers use this both to wait for a row and to assert that a
        // row is absent.
        return null;
    }

    /**
     * Three pages with one match on the first, none on the second and two on the third. The list
     * shows the total and rows per page, and the marking screen steps through all three matches,
     * wrapping at both ends.
     */
    @Test
    public void searchListsMatchesPerPageAndStepsThroughThemInThePage() throws Exception {
        File pdf = samplePdf("fruit.pdf", "An apple pie", "No fruit here", "apple and apple");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        reader.findViewById(R.id.searchIcon).performClick();
        Intent searchIntent = nextStarted();
        assertEquals(SearchPdf2Activity.class.getName(), searchIntent.getComponent().getClassName());

        // The search screen is built from the intent the reader started, and it searches the
        // document the reader loaded.
        SearchPdf2Activity search = Robolectric.buildActivity(SearchPdf2Activity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.edit)).setText("apple");
        search.findViewById(R.id.search_icon).performClick();
        RecyclerView results = search.findViewById(R.id.RecyclerView);
        // The search runs on a worker thread. The row carrying the done label marks the whole
        // document as searched.
        waitFor("the search done", () -> rowWithText(results, R.id.page, "搜索完成") != null);
        // The total counts matches, not pages: 1 on page one and 2 on page three make 3.
        assertEquals("共计3个结果", ((TextView) search.findViewById(R.id.allSum)).getText().toString());
        assertNotNull(rowWithText(results, R.id.page, "第1页"));
        // Page two holds no match, so it gets no row.
        assertEquals(null, rowWithText(results, R.id.page, "第2页"));
        // Tapping the row for page three's line opens the screen that marks matches in the page.
        rowWithText(results, R.id.content, "apple and apple").performClick();

        Intent hit = nextStarted();
        assertEquals(PdfSearchActivity.class.getName(), hit.getComponent().getClassName());
        PdfSearchActivity marked = Robolectric.buildActivity(PdfSearchActivity.class, hit).setup().get();
        TextView location = marked.findViewById(R.id.location);
        PDFViewAnnotation pdfView = marked.findViewById(R.id.pdfViewGroup);
        // The count after the slash shows all matches have been counted; only then is the number
        // before it read.
        waitFor("the matches marked", () -> location.getText().toString().endsWith("/3"));
        // The tapped row was the first match on page three. Counting page one's match before it
        // makes it 2 of 3.
        assertEquals("2/3", location.getText().toString());
        marked.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // next from 2/3 goes to the second match on the same page, so the marked page
        // (searchPageMark, counted from zero) is 2.
        assertEquals("3/3", location.getText().toString());
        assertEquals(2, pdfView.searchPageMark);
        marked.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // next from the last match wraps to the first one, on page index 0.
        assertEquals("1/3", location.getText().toString());
        assertEquals(0, pdfView.searchPageMark);
        // last steps backward; from 1/3 it wraps round to 3/3.
        marked.findViewById(R.id.last).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", location.getText().toString());
    }

    /**
     * A match in other capitals still counts: searching "apple" finds both "Apple pie" and "an
     * apple" on one page, and the tapped second line is match 2 of 2.
     */
    @Test
    public void aMatchInOtherCapitalsCountsBeforeTheLineTapped() throws Exception {
        // One page string with a line break gives a single page with two lines of text.
        File pdf = samplePdf("capitals.pdf", "Apple pie\nan apple");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        reader.findViewById(R.id.searchIcon).performClick();
        SearchPdf2Activity search = Robolectric.buildActivity(SearchPdf2Activity.class, nextStarted()).setup().get();
        ((EditText) search.findViewById(R.id.edit)).setText("apple");
        search.findViewById(R.id.search_icon).performClick();
        RecyclerView results = search.findViewById(R.id.RecyclerView);
        waitFor("the search done", () -> rowWithText(results, R.id.page, "搜索完成") != null);
        rowWithText(results, R.id.content, "an apple").performClick();

        PdfSearchActivity marked = Robolectric.buildActivity(PdfSearchActivity.class, nextStarted()).setup().get();
        TextView location = marked.findViewById(R.id.location);
        waitFor("the matches marked", () -> location.getText().toString().endsWith("/2"));
        // 2/2: "Apple" on the first line is counted before "an apple", so the count ignores letter
        // case.
        assertEquals("2/2", location.getText().toString());
    }

    /**
     * The marking screen is opened with only a search term (DATA3) and no tapped hit. The first
     * next then goes to the first match.
     */
    @Test
    public void nextWithoutASelectedHitGoesToTheFirst() throws Exception {
        File pdf = samplePdf("fruit.pdf", "An apple pie", "No fruit here", "apple and apple");
        // The reader is opened only for what it leaves behind: the document loaded into the shared
        // state that the marking screen searches. The activity itself is not used.
        openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PdfSearchActivity.class).putExtra("DATA3", "apple");
        PdfSearchActivity marked = Robolectric.buildActivity(PdfSearchActivity.class, open).setup().get();
        TextView location = marked.findViewById(R.id.location);
        PDFViewAnnotation pdfView = marked.findViewById(R.id.pdfViewGroup);
        waitFor("the matches counted", () -> location.getText().toString().endsWith("/3"));
        marked.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no hit chosen, next lands on 1/3, on page index 0, rather than on a later match.
        assertEquals("1/3", location.getText().toString());
        assertEquals(0, pdfView.searchPageMark);
    }

    /** Android ended the app while search or the annotation list was shown: back there, no document is open. */
    @Test
    public void searchAndTheAnnotationListShowTheirFailurePageWhenNoDocumentIsOpen() {
        // No shared document, as when Android has ended the app and later recreates only this
        // screen.
        GlobalData.muPDFCore = null;
        // Built without an intent, so the screen also lacks the extras the reader sends.
        SearchPdf2Activity search = Robolectric.buildActivity(SearchPdf2Activity.class).setup().get();
        // The search screen's list is its sticky layout, and the failure page must lie over that
        // list's middle.
        failurePageOverTheList(search, R.id.sticky_layout, "文件读取错误！");
        TestSupport.tap(search.findViewById(R.id.nav_back)); // the title bar stays above it
        // The back button on the title bar still works with the failure page shown, and it
        // finishes the screen.
        assertTrue(search.isFinishing());
        // The annotation list is checked the same way, with its own list id and message.
        failurePageOverTheList(Robolectric.buildActivity(AnnotationListActivity.class).setup().get(), R.id.stickyLayout,
                "页面加载失败，请返回重试！");
    }

    /** The failure page is shown with its words, and it is what lies on top at the list's middle. */
    static void failurePageOverTheList(Activity screen, int list, String text) {
        // isShown requires the page and all its ancestors to be visible, not just the page's own
        // flag.
        View page = screen.findViewById(R.id.fail_group);
        assertTrue(page.isShown());
        // The failure page's message is compared exactly.
        assertEquals(text, ((TextView) screen.findViewById(R.id.fail_label)).getText().toString());
        View under = screen.findViewById(list);
        int[] at = new int[2];
        // Window coordinates, because onTopAt compares positions across the whole decor tree. E.g.
        // a list at (0, 200) sized 1080 x 1500 is probed at (540, 950).
        under.getLocationInWindow(at);
        View top = onTopAt(screen.getWindow().getDecorView(), at[0] + under.getWidth() / 2, at[1] + under.getHeight() / 2);
        // The deepest view at that point may be a child of the failure page. Climbing through
        // parents until the page, or until the root gives null, decides whether the page covers
        // the point.
        while (top != null && top != page) {
            top = top.getParent() instanceof View ? (View) top.getParent() : null;
        }
        // If another view lay on top there, the climb ends at null and the assertion fails.
        assertEquals(page, top);
    }

    /** The view drawn on top at a point of the window: down the tree, each time the last shown child holding it. */
    static View onTopAt(View view, int x, int y) {
        // Children are tried from last to first, because in ViewGroup's default drawing order
        // later children are drawn over earlier ones. For a view that is not a group, the loop
        // starts at -1 and does not run.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            int[] at = new int[2];
            child.getLocationInWindow(at);
            // Only VISIBLE children count, and the box is half-open: a point exactly on the right
            // or bottom edge lies outside the child.
            if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth()
                    && y >= at[1] && y < at[1] + child.getHeight()) {
                // The first child holding the point is descended into, and siblings under it are
                // not tried again, even if that child holds nothing at the point but itself.
                return onTopAt(child, x, y);
            }
        }
        // No child holds the point, so this view is the one on top there.
        return view;
    }

    /** A three-page PDF whose outline holds one entry for its last page and whose first page carries a note. */
    static File outlinedPdf(String name) throws Exception {
        // Three pages, so the outline entry can lead to a page other than the one first shown.
        File file = samplePdf(name, "Opening words", "Middle", "The end");
        try (PDDocument doc = PDDocument.load(file)) {
            PDDocumentOutline outline = new PDDocumentOutline();
            PDOutlineItem chapter = new PDOutlineItem();
            chapter.setTitle("Chapter Three");
            // A fit destination to page index 2, the third page; the catalogue's jump is later
            // checked against it.
            PDPageFitDestination to = new PDPageFitDestination();
            to.setPage(doc.getPage(2));
            chapter.setDestination(to);
            // addLast makes this the outline's only top-level item, which outlineTitles later
            // reads back.
            outline.addLast(chapter);
            doc.getDocumentCatalog().setDocumentOutline(outline);
            PDAnnotationText note = new PDAnnotationText();
            // PDRectangle takes the lower-left x and y, then width and height: a 20 x 20 box at
            // (100, 700) in PDF units, y up, near the top of the page.
            note.setRectangle(new PDRectangle(100, 700, 20, 20));
            note.setContents("Remember this");
            // Added to page index 0, so the annotations tab lists it under the first page.
            doc.getPage(0).getAnnotations().add(note);
            // Saved over the same file, which the reader then opens.
            doc.save(file);
        }
        return file;
    }

    /**
     * The catalogue screen. Its outline tab lists entries, jumps to them and writes an added entry
     * into the file; its annotations tab lists the note and clears all notes from the open
     * document.
     */
    @Test
    public void theCatalogueJumpsToOutlineEntriesAddsOneAndListsAndClearsAnnotations() throws Exception {
        File pdf = outlinedPdf("outlined.pdf");
        ActivityController<PdfActivity> controller = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class));
        PdfActivity reader = controller.get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        reader.findViewById(R.id.bookIcon).performClick();
        Intent open = nextStarted();
        assertEquals(CatalogueActivity.class.getName(), open.getComponent().getClassName());

        CatalogueActivity catalogue = Robolectric.buildActivity(CatalogueActivity.class, open).setup().get();
        ViewGroup tree = catalogue.findViewById(R.id.draggableTreeView);
        // The tree fills on a worker thread, so the entry's text is waited for.
        waitFor("the outline listed", () -> AppStartTest.visibleTexts(tree).contains("Chapter Three"));
        // an entry added at the current page is written into the file at once
        catalogue.findViewById(R.id.add).performClick();
        // The new entry's default title appears in the file once it is written. While the file is
        // being written, outlineTitles returns an empty list and the wait simply retries.
        waitFor("the entry saved", () -> outlineTitles(pdf).contains("未命名"));
        // Adding keeps the existing entry.
        assertTrue(outlineTitles(pdf).contains("Chapter Three"));
        TextView edit = catalogue.findViewById(R.id.edit);
        // Adding switches the tree into edit mode, shown by the edit button's label. The click on
        // it below leaves edit mode again before an entry is tapped.
        waitFor("the new entry in edit mode", () -> "完成".equals(edit.getText().toString()));
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the entry to tap", () -> rowTitled(tree, "Chapter Three") != null);
        // A tap on an entry outside edit mode chooses it, and the catalogue finishes with result
        // code 3.
        rowTitled(tree, "Chapter Three").performClick();
        assertTrue(catalogue.isFinishing());
        assertEquals(3, shadowOf(catalogue).getResultCode());
        // Robolectric passes no results between screens, so the result is handed to the reader by
        // hand with the original request intent. The data is null because only the code is
        // checked.
        shadowOf(reader).receiveResult(open, shadowOf(catalogue).getResultCode(), null);
        // The reader jumps to the entry's destination, page index 2.
        assertEquals(2, pdfView.getCurrentPage());

        // the annotations tab lists the note under its page; clearing all empties the list
        reader.findViewById(R.id.bookIcon).performClick();
        // The book icon again starts a fresh catalogue screen.
        CatalogueActivity again = Robolectric.buildActivity(CatalogueActivity.class, nextStarted()).setup().get();
        ((ViewGroup) again.findViewById(R.id.segmentGroup)).getChildAt(1).performClick();
        // The second child of the segment group, clicked just above, is the annotations tab; its
        // list is this RecyclerView.
        RecyclerView annotations = again.findViewById(R.id.RecyclerView);
        // content2 holds the note's text and page holds its page label. The note sits on the first
        // page.
        waitFor("the note listed", () -> rowWithText(annotations, R.id.content2, "Remember this") != null);
        assertNotNull(rowWithText(annotations, R.id.page, "第1页"));
        // Clear all asks first; rightButton in that dialog confirms.
        again.findViewById(R.id.clearAll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
        waitFor("the list emptied", () -> annotations.getAdapter().getItemCount() == 0);
        // The notes are removed from the shared open document, not only from the list.
        assertEquals(0, GlobalData.muPDFCore.getAnnotations(0).length);
    }

    static boolean opensWithoutPassword(File pdf) {
        // Loaded without a password. A file that needs a user password throws, and so does a file
        // still being written; both give false. A file that loads but is still marked encrypted
        // also gives false.
        try (PDDocument doc = PDDocument.load(pdf)) {
            return !doc.isEncrypted();
        } catch (IOException e) {
            return false;
        }
    }

    static List<String> outlineTitles(File pdf) {
        List<String> titles = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(pdf)) {
            // A document without an outline gives null, which yields an empty list.
            PDDocumentOutline outline = doc.getDocumentCatalog().getDocumentOutline();
            // Only top-level items are read, in sibling order, so the list follows the order of
            // the entries in the file. Children of an entry are not listed.
            for (PDOutlineItem item = outline == null ? null : outline.getFirstChild(); item != null; item = item.getNextSibling()) {
                titles.add(item.getTitle());
            }
        } catch (IOException e) {
            // still being written
        }
        // After a failed load the titles collected so far are returned, so a waitFor that compares
        // lists just tries again.
        return titles;
    }

    /** The outline row (its card) whose title reads so. */
    static View rowTitled(ViewGroup tree, String title) {
        return outlineRow(tree, R.id.titleText, title);
    }

    /**
     * The outline row (its card) whose field reads so, the field being enabled: the name field is in edit mode
     * only (it holds the title before that too), the title always.
     */
    static View outlineRow(ViewGroup tree, int field, String title) {
        // Depth-first over the whole tree: each child is tried as a row, then searched inside.
        for (int i = 0; i < tree.getChildCount(); i++) {
            View child = tree.getChildAt(i);
            // Only a view with the id card counts as a row. Anything else is looked through but
            // never returned.
            TextView text = child.getId() == R.id.card ? child.findViewById(field) : null;
            // The text must equal the title exactly, and the field must be enabled.
            if (text != null && text.isEnabled() && title.equals(text.getText().toString())) {
                return child;
            }
            // A card is searched inside too, once the card itself has not matched.
            View inner = child instanceof ViewGroup ? outlineRow((ViewGroup) child, field, title) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Automatic crop trims the pages' blank margins, is remembered for this file across a reopen,
     * and is taken back by restore.
     */
    @Test
    public void autoCropTrimsThePagesMarginsForThisFileUntilRestored() throws Exception {
        File pdf = samplePdf("margins.pdf", "Short text at the top", "More");
        Intent open = viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class);
        ActivityController<PdfActivity> controller = openReader(open);
        PdfActivity reader = controller.get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        // The full height of page 0 in view units before any crop; the crop's effect is measured
        // against it.
        float full = pdfView.getPageSize(0).getHeight();

        morePopupItem(reader, R.id.crop).performClick();
        // autoCrop in the crop dialog starts the automatic crop.
        ShadowDialog.getLatestDialog().findViewById(R.id.autoCrop).performClick();
        // The page holds one short line at its top, so cutting the blank margins leaves well under
        // half its height. pdfFile is checked too because the view reopens the document with the
        // crop.
        waitFor("the pages cropped", () -> pdfView.pdfFile != null && pdfView.getPageSize(0).getHeight() < full * 0.5f);
        float cropped = pdfView.getPageSize(0).getHeight();
        // The reader is destroyed before the reopen, so the crop must come from what was stored
        // for the file, not from this reader's memory.
        controller.pause().stop().destroy();

        // the crop is kept for this file
        controller = openReader(open);
        PDFViewAnnotation reopened = controller.get().findViewById(R.id.pdfViewGroup);
        assertEquals(cropped, reopened.getPageSize(0).getHeight(), 1f);
        morePopupItem(controller.get(), R.id.crop).performClick();
        // restoreCrop brings the full pages back; reopened.pdfFile is part of the wait because the
        // view reloads.
        ShadowDialog.getLatestDialog().findViewById(R.id.restoreCrop).performClick();
        waitFor("the full pages back", () -> reopened.pdfFile != null && Math.abs(reopened.getPageSize(0).getHeight() - full) < 1f);
    }

    /**
     * Reflowed text. A non-member sees the first two pages and an upgrade card instead of the
     * third page; a member sees every page and no card.
     */
    @Test
    public void textReflowShowsThePagesAsTextAndPastPageTwoOnlyToMembers() throws Exception {
        File pdf = samplePdf("reflow.pdf", "Alpha words", "Beta words", "Gamma words");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        // Signed in as a non-member after the reader is open, and before the reflow screen starts.
        TestSupport.signInAs(false);
        reader.findViewById(R.id.textReset).performClick();
        Intent reflow = nextStarted();
        assertEquals(TextRearrangementActivity.class.getName(), reflow.getComponent().getClassName());

        TextRearrangementActivity free = Robolectric.buildActivity(TextRearrangementActivity.class, reflow).setup().get();
        RecyclerView pages = free.findViewById(R.id.recyclerView);
        // Both texts are waited for together, because the page texts arrive on a worker thread.
        waitFor("two pages and the upgrade card", () -> AppStartTest.visibleTexts(pages).contains("Beta words")
                && AppStartTest.visibleTexts(pages).contains("升级到专业版"));
        // The third page's text is withheld from the non-member.
        assertFalse(AppStartTest.visibleTexts(pages).contains("Gamma words"));

        TestSupport.signInAs(true);
        // The same intent builds a second reflow screen now that a member is signed in.
        TextRearrangementActivity member = Robolectric.buildActivity(TextRearrangementActivity.class, reflow).setup().get();
        RecyclerView all = member.findViewById(R.id.recyclerView);
        waitFor("every page", () -> AppStartTest.visibleTexts(all).contains("Gamma words"));
        assertFalse(AppStartTest.visibleTexts(all).contains("升级到专业版"));
    }

    /**
     * The mode sheet's annotate choice swaps the reader's bars for the annotation tools once its
     * check has passed.
     */
    @Test
    public void theModeSheetEntersAnnotatingAfterThePermissionCheck() throws Exception {
        File pdf = samplePdf("notes.pdf", "Some words");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        // selectBottom opens the mode sheet as a dialog.
        reader.findViewById(R.id.selectBottom).performClick();
        // the sheet takes no tap within the double-tap time of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // annotGroup is the annotate choice. The switch happens after a check, so the tools are
        // waited for.
        ShadowDialog.getLatestDialog().findViewById(R.id.annotGroup).performClick();
        waitFor("the annotation tools", () -> reader.findViewById(R.id.operationGroup).getVisibility() == View.VISIBLE);
        // The mode name shows the annotate label, and the reading bar is gone.
        assertEquals("注释", ((TextView) reader.findViewById(R.id.modelName)).getText().toString());
        assertEquals(View.GONE, reader.findViewById(R.id.readGroup).getVisibility());
    }

    /** Enters annotating through the mode sheet, as a user does. */
    static void enterAnnotating(PdfActivity reader) throws InterruptedException {
        reader.findViewById(R.id.selectBottom).performClick();
        // The clock is advanced for the same double-tap guard the mode-sheet test describes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.annotGroup).performClick();
        waitFor("the annotation tools", () -> reader.findViewById(R.id.operationGroup).getVisibility() == View.VISIBLE);
    }

    /** A finger drawn across the view from one point to another. */
    static void stroke(View view, float x0, float y0, float x1, float y1) {
        // All events share the down time now; event times advance 20 ms per step.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten MOVE events at even tenths of the way. E.g. from x 100 to 180 they fall at 108, 116,
        // ..., 180, so the last move already reaches the end point.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // UP comes 240 ms after DOWN, 40 ms after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, x1, y1, 0));
        // 400 ms of looper clock lets the work the view posts after the UP run before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The annotations of a saved file's first page, each as its subtype and contents. */
    static List<String> savedAnnotations(File pdf) {
        List<String> found = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(pdf)) {
            for (com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation a : doc.getPage(0).getAnnotations()) {
                // The subtype alone when there are no contents, e.g. "Ink"; otherwise subtype,
                // colon and contents, e.g. "Text:Look here". The list keeps the page's annotation
                // order.
                found.add(a.getSubtype() + (a.getContents() == null ? "" : ":" + a.getContents()));
            }
        } catch (IOException e) {
            // still being written
        }
        // After an IOException, while the file is still being written, the list holds only what
        // was read, so callers' waits try again.
        return found;
    }

    /**
     * Waits for the ink to be on the page and the page drawn again: the redraw runs on a worker thread and lets go of
     * the page, so a stroke or note begun on it before that is dropped.
     */
    static void inkDrawnAgain(PDFViewAnnotation pdfView, String what, BooleanSupplier ink) throws InterruptedException {
        // Both halves are tested in the same check: the ink must be present and selectEditPage
        // back at -1, which the javadoc ties to the redraw letting go of the page.
        waitFor(what, () -> ink.getAsBoolean() && pdfView.selectEditPage == -1);
    }

    /** Annotates a page with a pencil stroke and a sticky note. */
    static void strokeAndNote(PdfActivity reader) throws InterruptedException {
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        enterAnnotating(reader);
        // pencilGroup2 picks the pencil tool.
        reader.findViewById(R.id.pencilGroup2).performClick();
        // A stroke from 30% to 60% of the width and from y 120 to 200, in view pixels, clear of
        // where the note goes below.
        stroke(pdfView, pdfView.getWidth() * 0.3f, 120, pdfView.getWidth() * 0.6f, 200);
        // One annotation on page 0. The wait also covers the redraw, so the note tap that follows
        // is not dropped.
        inkDrawnAgain(pdfView, "the stroke's page drawn again", () -> inkStrokes().size() == 1);
        reader.findViewById(R.id.noteGroup2).performClick();
        // A tap with the note tool at mid-width, y 300, opens the note's text dialog.
        tap(pdfView, pdfView.getWidth() * 0.5f, 300);
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.inputNote)).setText("Look here");
        // complete adds the note, so page 0 then counts two annotations: the ink and the note.
        note.findViewById(R.id.complete).performClick();
        waitFor("the note on the page", () -> GlobalData.muPDFCore.getAnnotations(0).length == 2);
    }

    /**
     * A member's pencil stroke and sticky note reach the file once save is tapped.
     */
    @Test
    public void aPencilStrokeAndAStickyNoteAreSavedIntoTheFileForAMember() throws Exception {
        File pdf = samplePdf("annotate.pdf", "Some words to mark");
        PdfActivity reader = openAsMember(pdf);
        strokeAndNote(reader);
        // After edits, the save button is visible.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.save).getVisibility());
        reader.findViewById(R.id.save).performClick();
        // Both must be in the file: the note with its text and an ink annotation.
        waitFor("the annotations saved", () -> savedAnnotations(pdf).contains("Text:Look here")
                && savedAnnotations(pdf).contains("Ink"));
    }

    /**
     * A non-member who saves or leaves with edits gets the member check each time. The reader
     * stays open and the file gets no annotations.
     */
    @Test
    public void aNonMemberSavingOrLeavingMeetsTheMemberCheckAndTheFileStaysAsItWas() throws Exception {
        File pdf = samplePdf("free.pdf", "Some words to mark");
        AppStartTest.startThroughAgreement();
        TestSupport.signInAs(false);
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        strokeAndNote(reader);
        // Drains every intent started before this point, so the nextStarted calls below see only
        // what save and back start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start left
        }
        reader.findViewById(R.id.save).performClick();
        // Save with edits, without membership, starts the member check screen.
        assertEquals(CheckMemberActivity.class.getName(), nextStarted().getComponent().getClassName());
        reader.findViewById(R.id.backIcon).performClick();
        // Back with unsaved edits also goes to the member check, and the reader does not finish.
        assertEquals(CheckMemberActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(reader.isFinishing());
        assertTrue(savedAnnotations(pdf).isEmpty());
    }

    /**
     * Leaving with edits asks whether to save. Declining finishes without writing; a member who
     * accepts has the file saved as the reader closes.
     */
    @Test
    public void leavingWithEditsAsksToSaveOrDiscard() throws Exception {
        File pdf = samplePdf("leave.pdf", "Some words to mark");
        Intent open = viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class);
        ActivityController<PdfActivity> controller = openReader(open);
        strokeAndNote(controller.get());
        controller.get().findViewById(R.id.backIcon).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The question's text is matched exactly.
        assertEquals("是否保存当前打开的文档", ((TextView) ask.findViewById(R.id.update_content)).getText().toString());
        // update_cancel discards the edits: the reader finishes and the file stays as it was.
        ask.findViewById(R.id.update_cancel).performClick();
        assertTrue(controller.get().isFinishing());
        assertTrue(savedAnnotations(pdf).isEmpty());
        // Run down before the same file is opened again.
        controller.pause().stop().destroy();

        // a member saves on the way out
        TestSupport.signInAs(true);
        // A member is signed in before this second reader opens.
        PdfActivity reader = openReader(open).get();
        strokeAndNote(reader);
        reader.findViewById(R.id.backIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_sure).performClick();
        waitFor("the file saved and the reader closed", () -> reader.isFinishing()
                && savedAnnotations(pdf).contains("Text:Look here"));
    }

    /** In edit mode: the outline row (its card) whose name field reads so. */
    static View editRowNamed(ViewGroup tree, String title) {
        return outlineRow(tree, R.id.title, title);
    }

    /**
     * Outline entries are edited in the file itself: renamed when the name field loses focus,
     * reordered by a long press and a drag, and deleted with a row's delete button.
     */
    @Test
    public void outlineEntriesAreRenamedMovedAndDeletedInTheFile() throws Exception {
        File pdf = outlinedPdf("outline-edit.pdf");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        reader.findViewById(R.id.bookIcon).performClick();
        CatalogueActivity catalogue = Robolectric.buildActivity(CatalogueActivity.class, nextStarted()).setup().get();
        ViewGroup tree = catalogue.findViewById(R.id.draggableTreeView);
        waitFor("the outline listed", () -> AppStartTest.visibleTexts(tree).contains("Chapter Three"));
        catalogue.findViewById(R.id.add).performClick();
        // The added entry is written at once, as the second top-level item.
        waitFor("an entry added", () -> outlineTitles(pdf).size() == 2);
        // Its title is whatever default the app gives; it is kept rather than assumed.
        String added = outlineTitles(pdf).get(1);

        // rename: the name field loses its focus
        waitFor("the rows in edit mode", () -> editRowNamed(tree, "Chapter Three") != null);
        // Adding left the tree in edit mode, so the name field is enabled and editRowNamed can
        // find the row.
        EditText name = editRowNamed(tree, "Chapter Three").findViewById(R.id.title);
        // Focus comes first, so that clearing it later ends the edit.
        name.requestFocus();
        name.setText("Finale");
        // Losing focus is what commits the name to the file.
        name.clearFocus();
        // The whole order is compared: the renamed entry first, the added one second.
        waitFor("the entry renamed in the file", () -> outlineTitles(pdf).equals(Arrays.asList("Finale", added)));

        // drag the added entry above the renamed one
        View moved = editRowNamed(tree, added);
        // The target row is looked up before the drag, so its position is from before anything
        // moves.
        View target = editRowNamed(tree, "Finale");
        int[] treeAt = new int[2];
        int[] at = new int[2];
        // Touches go to the tree in its own coordinates, so window positions are made relative to
        // it. E.g. a row at y 420 in a tree at y 300 is touched at 125 with the +5.
        tree.getLocationInWindow(treeAt);
        moved.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        tree.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, at[1] - treeAt[1] + 5, 0));
        // The long press, made after the DOWN on the row, starts the drag.
        moved.performLongClick();
        target.getLocationInWindow(at);
        // Two pixels into the target row's top, so the dragged row is dropped above it.
        float y = at[1] - treeAt[1] + 2;
        tree.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 20, y, 0));
        // The UP at the same place drops the row.
        tree.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 20, y, 0));
        waitFor("the entry moved in the file", () -> outlineTitles(pdf).equals(Arrays.asList(added, "Finale")));

        // delete
        waitFor("the moved rows", () -> editRowNamed(tree, "Finale") != null);
        // delete on the renamed row removes that entry from the file.
        editRowNamed(tree, "Finale").findViewById(R.id.delete).performClick();
        waitFor("the entry deleted from the file", () -> outlineTitles(pdf).equals(Arrays.asList(added)));
        // The row leaves the tree once the file is written.
        waitFor("the row gone", () -> editRowNamed(tree, "Finale") == null);
    }

    /**
     * After an entry is deleted, its name can be given to another entry on the same page.
     */
    @Test
    public void aDeletedOutlineEntrysNameIsFreeAgainOnItsPage() throws Exception {
        File pdf = outlinedPdf("outline-reuse.pdf");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        reader.findViewById(R.id.bookIcon).performClick();
        CatalogueActivity catalogue = Robolectric.buildActivity(CatalogueActivity.class, nextStarted()).setup().get();
        ViewGroup tree = catalogue.findViewById(R.id.draggableTreeView);
        waitFor("the outline listed", () -> AppStartTest.visibleTexts(tree).contains("Chapter Three"));
        catalogue.findViewById(R.id.add).performClick();
        waitFor("an entry added", () -> outlineTitles(pdf).size() == 2);
        // The first added entry's default title.
        String first = outlineTitles(pdf).get(1);
        // Waited for before adding again, so the second add starts from a settled tree.
        waitFor("its row in edit mode", () -> editRowNamed(tree, first) != null);
        catalogue.findViewById(R.id.add).performClick();
        waitFor("a second entry added", () -> outlineTitles(pdf).size() == 3);
        // subList(1, 3) is a view over the list just returned. That list is not changed
        // afterwards, so the view stays valid: both entries added at the reader's current page.
        List<String> added = outlineTitles(pdf).subList(1, 3);

        waitFor("the second row", () -> editRowNamed(tree, added.get(1)) != null);
        // The first added entry is deleted.
        editRowNamed(tree, added.get(0)).findViewById(R.id.delete).performClick();
        waitFor("the first deleted", () -> outlineTitles(pdf).equals(Arrays.asList("Chapter Three", added.get(1))));
        waitFor("its row gone", () -> editRowNamed(tree, added.get(0)) == null);

        // the other entry on that page takes the deleted one's name
        EditText name = editRowNamed(tree, added.get(1)).findViewById(R.id.title);
        name.requestFocus();
        // The second entry takes the deleted one's name.
        name.setText(added.get(0));
        name.clearFocus();
        // The name is accepted and written: the file shows the reused name.
        waitFor("the second renamed", () -> outlineTitles(pdf).equals(Arrays.asList("Chapter Three", added.get(0))));
    }

    /**
     * Manual crop with the odd/even mirroring option: keeping the top half of a page in the crop
     * screen shrinks the reader's pages.
     */
    @Test
    public void manualCropMirroredForOddAndEvenPagesTrimsThePages() throws Exception {
        File pdf = samplePdf("hand-crop.pdf", "Short text at the top", "More");
        ActivityController<PdfActivity> controller = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class));
        PdfActivity reader = controller.get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        float full = pdfView.getPageSize(0).getHeight();
        morePopupItem(reader, R.id.crop).performClick();
        // handCrop starts the crop screen instead of cropping at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.handCrop).performClick();
        Intent open = nextStarted();
        assertEquals(CropPdfActivity.class.getName(), open.getComponent().getClassName());
        // The reader is paused as it would be behind the crop screen, and resumed after the
        // result.
        controller.pause();

        CropPdfActivity cropper = Robolectric.buildActivity(CropPdfActivity.class, open).setup().get();
        CropImageView page = cropper.findViewById(R.id.cropImageView);
        // The page bitmap is produced on a worker thread.
        waitFor("the page shown", () -> page.getmBitmap() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cropper.findViewById(R.id.setting).performClick();
        // flipPage is the mirroring choice in the settings dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.flipPage).performClick();
        // the top half of the page
        page.setCropRect(new android.graphics.Rect(0, 0, page.getmBitmap().getWidth(), page.getmBitmap().getHeight() / 2));
        cropper.findViewById(R.id.complete).performClick();
        assertTrue(cropper.isFinishing());
        // Completing finishes with result code 3, which is then handed to the reader by hand.
        assertEquals(3, shadowOf(cropper).getResultCode());
        shadowOf(reader).receiveResult(open, 3, null);
        controller.resume();
        waitFor("the pages cropped", () -> pdfView.pdfFile != null && pdfView.getPageSize(0).getHeight() < full * 0.75f);
    }

    /**
     * The line spacing and background chosen in the reflow screen's settings sheet are stored in
     * the preferences when the screen pauses.
     */
    @Test
    public void theReflowSettingsSheetSetsLineSpacingAndBackgroundKeptForNextTime() throws Exception {
        File pdf = samplePdf("reflow-settings.pdf", "Alpha words", "Beta words");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        TestSupport.signInAs(true);
        reader.findViewById(R.id.textReset).performClick();
        ActivityController<TextRearrangementActivity> controller = Robolectric.buildActivity(TextRearrangementActivity.class, nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.get().findViewById(R.id.fontIcon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The fourth line-spacing choice and the second background choice.
        TestSupport.tap(sheet.findViewById(R.id.lsGroup4));
        TestSupport.tap(sheet.findViewById(R.id.bgGroup2));
        // Pausing is when the settings are written.
        controller.pause();
        // The stored value is JSON text. The stored text itself is the failure message, so a
        // mismatch shows what was kept.
        String kept = AppSP.SP.getString("PDF_TEXTRESET_DATAS", "");
        // lsGroup4 stores a line space of 20.0 and bgGroup2 stores theme background 2.
        assertTrue(kept, kept.contains("\"lineSpace\":20.0") && kept.contains("\"themeBg\":2"));
    }

    /**
     * From the reflow screen, the bookmark screen lists the outline, and tapping an entry finishes
     * it with result code 3.
     */
    @Test
    public void theReflowScreensBookmarksListTheOutlineAndJumpToAnEntry() throws Exception {
        File pdf = outlinedPdf("reflow-bookmarks.pdf");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        TestSupport.signInAs(true);
        reader.findViewById(R.id.textReset).performClick();
        TextRearrangementActivity reflow = Robolectric.buildActivity(TextRearrangementActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reflow.findViewById(R.id.bookIcon).performClick();
        Intent open = nextStarted();
        assertEquals(BookmarkActivity.class.getName(), open.getComponent().getClassName());
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class, open).setup().get();
        ViewGroup tree = bookmarks.findViewById(R.id.draggableTreeView);
        waitFor("the outline listed", () -> rowTitled(tree, "Chapter Three") != null);
        rowTitled(tree, "Chapter Three").performClick();
        assertTrue(bookmarks.isFinishing());
        assertEquals(3, shadowOf(bookmarks).getResultCode());
    }

    /**
     * A file whose owner password restricts editing asks for that password before page management,
     * then starts it.
     */
    @Test
    public void aPdfThatRestrictsEditingAsksForItsPermissionPasswordBeforePageManagement() throws Exception {
        File pdf = samplePdf("restricted.pdf", "One", "Two");
        // The empty user password lets it open without a prompt, while modifying and assembling
        // are denied.
        try (PDDocument doc = PDDocument.load(pdf)) {
            AccessPermission readOnly = new AccessPermission();
            readOnly.setCanModify(false);
            readOnly.setCanAssembleDocument(false);
            doc.protect(new StandardProtectionPolicy("owner-pw", "", readOnly));
            doc.save(pdf);
        }
        // openReader is usable here because an empty user password needs no prompt.
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        reader.findViewById(R.id.thumbIcon).performClick();
        // The dialog must be both showing and the password dialog.
        waitFor("the permission password asked", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.password)).setText("owner-pw");
        // The owner password lifts the restrictions, so page operations start.
        ask.findViewById(R.id.rightButton).performClick();
        assertEquals(PageOperationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The view under a row whose text reads so. */
    static View viewWithText(View view, String text) {
        // The view itself is checked before its children, so the shallowest match along a branch
        // wins. The text must match exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop runs only for view groups; a plain view that did not match returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Swiping an annotation row opens its menu, and delete removes just that note from the list
     * and from the open document.
     */
    @Test
    public void oneAnnotationIsDeletedFromTheListByItsSwipeMenu() throws Exception {
        File pdf = outlinedPdf("two-notes.pdf");
        try (PDDocument doc = PDDocument.load(pdf)) {
            PDAnnotationText note = new PDAnnotationText();
            // A second note on the first page, 100 units below the first.
            note.setRectangle(new PDRectangle(100, 600, 20, 20));
            note.setContents("Keep this");
            doc.getPage(0).getAnnotations().add(note);
            // Every annotation on page 0 gets an explicit RGB colour before the save.
            for (com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation each : doc.getPage(0).getAnnotations()) {
                each.setColor(new com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor(new float[] {1f, 0.8f, 0f},
                        com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB.INSTANCE));
            }
            doc.save(pdf);
        }
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        reader.findViewById(R.id.bookIcon).performClick();
        CatalogueActivity catalogue = Robolectric.buildActivity(CatalogueActivity.class, nextStarted()).setup().get();
        ((ViewGroup) catalogue.findViewById(R.id.segmentGroup)).getChildAt(1).performClick();
        RecyclerView annotations = catalogue.findViewById(R.id.RecyclerView);
        waitFor("the notes listed", () -> rowWithText(annotations, R.id.content2, "Remember this") != null);
        View row = rowWithText(annotations, R.id.content2, "Remember this");
        // A leftward drag across the row at mid-height, from 10 pixels inside its right edge to x
        // 10, in the row's own coordinates.
        stroke(row, row.getWidth() - 10, row.getHeight() / 2f, 10, row.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the menu item: its text in a layout that takes the tap
        ((View) viewWithText(row, "删除").getParent()).performClick();
        waitFor("the note gone from the list", () -> rowWithText(annotations, R.id.content2, "Remember this") == null);
        // The other note stays listed.
        assertNotNull(rowWithText(annotations, R.id.content2, "Keep this"));
        // One annotation is left on page 0 of the open document.
        assertEquals(1, GlobalData.muPDFCore.getAnnotations(0).length);
    }

    /** Drags a finger along a line of a sample page's text, from and to in page units, as a user selects words. */
    static void selectText(PDFViewAnnotation pdfView, int line, float from, float to) throws InterruptedException {
        float s = pdfView.getPageUnitScale(0) * pdfView.getZoom(), y = pdfView.getPageY(0) + (76 + 18 * line) * s;
        // Both ends start from the page's left edge on screen, plus their offsets in page units
        // scaled to pixels.
        float x0 = pdfView.getPageX(0) + from * s, x1 = pdfView.getPageX(0) + to * s;
        long now = SystemClock.uptimeMillis();
        // The current selection array is kept so a new one can be noticed. The reference is
        // compared, not the contents.
        com.artifex.mupdf.fitz.Quad[] before = pdfView.selectEditTexts;
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y, 0));
        // the page's text loads on a worker thread while the finger moves on; then the selection follows it
        boolean[] odd = {false};
        waitFor("the words selected", () -> {
            // Alternates between x1 and one pixel short of it, so two moves in a row never land on
            // the same point.
            odd[0] = !odd[0];
            pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x1 - (odd[0] ? 1 : 0), y, 0));
            // Done once the view has replaced the selection array.
            return pdfView.selectEditTexts != before;
        });
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Four lines marked with four tools. The file gets one annotation per line, in order, each
     * with a single quad around the chosen words, and the highlight keeps its chosen colour and
     * opacity.
     */
    @Test
    public void selectedWordsAreHighlightedStruckOutUnderlinedAndWavyUnderlinedInTheSavedFile() throws Exception {
        String[] lines = {"Mark these words now", "Strike these words out", "Underline these words here", "Wave these words too"};
        // Joined with line breaks into one page of four lines.
        File pdf = samplePdf("markup.pdf", String.join("\n", lines));
        PdfActivity reader = annotatingMember(pdf);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        // The highlight, strike-out, underline and wavy-underline tools, in the order of the
        // lines.
        int[] tools = {R.id.highlightGroup2, R.id.strikeThroughGroup2, R.id.underlineGroup2, R.id.breaklineGroup2};
        float[][] words = new float[4][];
        for (int i = 0; i < 4; i++) {
            reader.findViewById(tools[i]).performClick();
            if (i == 0) {
                // the highlight's style sheet: the second colour (the third is its default) at half opacity
                reader.findViewById(R.id.highlightDialog).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Dialog sheet = ShadowDialog.getLatestDialog();
                TestSupport.tap(sheet.findViewById(R.id.c2g));
                // Dragging the slider from 10% to 50% of its width sets the opacity checked below
                // as CA 0.5.
                View slider = sheet.findViewById(R.id.slider);
                stroke(slider, slider.getWidth() * 0.1f, slider.getHeight() / 2f, slider.getWidth() / 2f, slider.getHeight() / 2f);
                sheet.dismiss();
            }
            // head is the line up to and including the space before "these", e.g. "Mark " for the
            // first line.
            String head = lines[i].substring(0, lines[i].indexOf(" these") + 1);
            // In page units, 60 is where the text starts and widths come from Helvetica at 14
            // points; e.g. the start is 60 + width("Mark ") and the end 60 + width("Mark these
            // words").
            words[i] = new float[] {60 + width(head), 60 + width(head + "these words")};
            // The finger lands 2 units inside each end, while the saved quad is checked against
            // the exact word edges.
            selectText(pdfView, i, words[i][0] + 2, words[i][1] - 2);
        }
        reader.findViewById(R.id.save).performClick();
        waitFor("the markup saved", () -> savedAnnotations(pdf).size() == 4);
        try (PDDocument doc = PDDocument.load(pdf)) {
            List<com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation> saved = doc.getPage(0).getAnnotations();
            // The subtypes in tool order.
            String[] subtypes = {"Highlight", "StrikeOut", "Underline", "Squiggly"};
            for (int i = 0; i < 4; i++) {
                com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation a = saved.get(i);
                assertEquals(subtypes[i], a.getSubtype());
                // QuadPoints read raw from the annotation's dictionary.
                float[] q = ((com.tom_roush.pdfbox.cos.COSArray) a.getCOSObject().getDictionaryObject("QuadPoints")).toFloatArray();
                // The line's baseline in PDF units, y up: A4 height minus 80 minus 18 per line,
                // e.g. about 841.9 - 80 - 36 = 725.9 for the third line.
                float baseline = PDRectangle.A4.getHeight() - 80 - 18 * i;
                // Eight numbers, one quad of four corners, so the two words form a single box.
                assertEquals(8, q.length);
                // The left edge, the smaller x of the points at indexes 0 and 4, must equal the
                // first word's start within half a unit.
                assertEquals(words[i][0], Math.min(q[0], q[4]), 0.5f);
                assertEquals(words[i][1], Math.max(q[2], q[6]), 0.5f);
                // Vertically, the quad reaches below the baseline, and its top lies between 9 and
                // 18 units above it.
                assertTrue(Math.min(q[5], q[7]) < baseline && Math.max(q[1], q[3]) > baseline + 9 && Math.max(q[1], q[3]) < baseline + 18);
            }
            // The colour is compared component by component, within 0.01.
            org.junit.Assert.assertArrayEquals(new float[] {0xFE / 255f, 0x86 / 255f, 0x48 / 255f}, saved.get(0).getColor().getComponents(), 0.01f);
            // CA, the constant opacity, is about 0.5 as set with the slider.
            assertEquals(0.5f, saved.get(0).getCOSObject().getFloat(com.tom_roush.pdfbox.cos.COSName.CA), 0.05f);
        }
    }

    static float width(String text) throws IOException {
        // Helvetica widths come in thousandths of the font size, so dividing by 1000 and
        // multiplying by 14 gives page units at 14 points; e.g. a width of 1000 gives 14.
        return com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA.getStringWidth(text) / 1000 * 14;
    }

    /**
     * A file that denies printing lets the annotation tools open without a password, but asks for
     * the owner password before printing.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = FilesTest.PrintService.class)
    public void aPdfThatRestrictsPrintingLetsAnnotatingInButAsksForTheOwnerPasswordBeforePrinting() throws Exception {
        File pdf = samplePdf("no-print.pdf", "One");
        try (PDDocument doc = PDDocument.load(pdf)) {
            AccessPermission noPrint = new AccessPermission();
            noPrint.setCanPrint(false);
            // With an empty user password the file opens freely; only printing is denied.
            doc.protect(new StandardProtectionPolicy("owner-pw", "", noPrint));
            doc.save(pdf);
        }
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        // annotating is allowed: the tools open without a password
        enterAnnotating(reader);
        // The print shadow's adapter is static and may still hold one from an earlier test, so it
        // is cleared before printing is tried.
        FilesTest.PrintService.adapter = null;
        morePopupItem(reader, R.id.print).performClick();
        waitFor("the permission password asked", () -> ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.password)).setText("wrong");
        ask.findViewById(R.id.rightButton).performClick();
        // A wrong password shows the error text and keeps the dialog open.
        assertEquals("输入密码不正确", ((TextView) ask.findViewById(R.id.errorMsg)).getText().toString());
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.password)).setText("owner-pw");
        ask.findViewById(R.id.rightButton).performClick();
        // The print shadow receives an adapter once printing starts after the owner password.
        waitFor("a print job", () -> FilesTest.PrintService.adapter != null);
        assertFalse(ask.isShowing());
    }

    /**
     * Annotating a file that denies annotation edits needs its owner password, and the stroke
     * saved afterwards leaves the file's restrictions and owner password in place.
     */
    @Test
    public void aPdfThatRestrictsAnnotatingIsAnnotatedAfterItsOwnerPasswordAndSavedWithItsRestrictions() throws Exception {
        File pdf = samplePdf("no-notes.pdf", "Some words to mark");
        try (PDDocument doc = PDDocument.load(pdf)) {
            AccessPermission noNotes = new AccessPermission();
            noNotes.setCanModifyAnnotations(false);
            doc.protect(new StandardProtectionPolicy("owner-pw", "", noNotes));
            doc.save(pdf);
        }
        PdfActivity reader = openAsMember(pdf);
        // The steps of enterAnnotating without its final wait, because the password dialog comes
        // in between here.
        reader.findViewById(R.id.selectBottom).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.annotGroup).performClick();
        waitFor("the permission password asked", () -> ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.password)).setText("owner-pw");
        ask.findViewById(R.id.rightButton).performClick();
        waitFor("the annotation tools", () -> reader.findViewById(R.id.operationGroup).getVisibility() == View.VISIBLE);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        reader.findViewById(R.id.pencilGroup2).performClick();
        stroke(pdfView, pdfView.getWidth() * 0.3f, 120, pdfView.getWidth() * 0.6f, 200);
        reader.findViewById(R.id.save).performClick();
        waitFor("the stroke saved", () -> savedAnnotations(pdf).contains("Ink"));
        try (PDDocument doc = PDDocument.load(pdf)) {
            // Opened without the owner password, annotation edits are still denied.
            assertFalse(doc.getCurrentAccessPermission().canModifyAnnotations());
        }
        // The owner password still opens the file with owner rights, so the save kept the original
        // protection.
        try (PDDocument doc = PDDocument.load(pdf, "owner-pw")) {
            assertTrue(doc.getCurrentAccessPermission().isOwnerPermission());
        }
    }

    /**
     * The highlight colour picked in one document becomes the highlight colour in the next
     * document opened.
     */
    @Test
    public void theHighlightColourChosenInOneDocumentMarksTheNext() throws Exception {
        AppStartTest.startThroughAgreement();
        TestSupport.signInAs(true);
        File first = samplePdf("first.pdf", "Mark these words now");
        ActivityController<PdfActivity> before = openReader(viewIntent(first).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class));
        enterAnnotating(before.get());
        before.get().findViewById(R.id.highlightGroup2).performClick();
        before.get().findViewById(R.id.highlightDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // c5g is the fifth preset colour.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.c5g));
        ShadowDialog.getLatestDialog().dismiss();
        // The first reader is run down before the second opens, so the choice must outlive it.
        before.pause().stop().destroy();

        File pdf = samplePdf("next.pdf", "Mark these words now");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        enterAnnotating(reader);
        reader.findViewById(R.id.highlightGroup2).performClick();
        selectText(reader.findViewById(R.id.pdfViewGroup), 0, 60 + width("Mark ") + 2, 60 + width("Mark these") - 2);
        reader.findViewById(R.id.save).performClick();
        waitFor("the highlight saved", () -> savedAnnotations(pdf).contains("Highlight"));
        try (PDDocument doc = PDDocument.load(pdf)) {
            org.junit.Assert.assertArrayEquals(new float[] {0x3A / 255f, 0x87 / 255f, 0xFD / 255f},
                    doc.getPage(0).getAnnotations().get(0).getColor().getComponents(), 0.01f);
        }
    }

    // ---- marker, eraser, undo and shapes ----

    /** The ink annotations of the open document's first page, each as its number of strokes. */
    static List<Integer> inkStrokes() {
        // Every annotation on page 0 is listed, ink or not, and one without an ink list counts 0.
        // E.g. [2, 1] is a pencil annotation with two strokes followed by a marker annotation with
        // one.
        List<Integer> found = new ArrayList<>();
        for (com.artifex.mupdf.fitz.PDFAnnotation a : GlobalData.muPDFCore.getAnnotations(0)) {
            found.add(a.getInkList() == null ? 0 : a.getInkList().length);
        }
        return found;
    }

    /** The eraser drawn down across the page and back, until it has cut (it cuts on worker threads). */
    static void erase(View view, float x, float y0, float y1, String what, BooleanSupplier erased) throws InterruptedException {
        // All events share one down time, and event times grow with the step count.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y0, 0));
        // the eraser reads the page's ink on the DOWN and cuts nothing before that: the finger sweeps on until it has cut
        int[] step = {0};
        waitFor(what, () -> {
            // A triangle wave over 20 steps: at = 10 - |10 - step mod 20| runs 0, 1, ..., 10, 9,
            // ..., 1, 0, so the finger goes from y0 to y1 and back in tenths. E.g. step 15 gives
            // 5, halfway.
            int at = 10 - Math.abs(10 - step[0]++ % 20);
            // step has already been incremented, so the first move's event time is now + 20.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step[0], MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * at / 10, 0));
            return erased.getAsBoolean();
        });
        Thread.sleep(100);
        // The UP lands at y1, timed after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * (step[0] + 1), MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A saved annotation's entry, as pdfbox reads it. */
    static String entry(com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation a, String key) {
        // String.valueOf prints pdfbox's own text for the object, e.g. "COSFloat{0.5}", or "null"
        // when the key is absent. The assertions compare against that text.
        return String.valueOf(a.getCOSObject().getDictionaryObject(com.tom_roush.pdfbox.cos.COSName.getPDFName(key)));
    }

    /** A saved annotation's colour entry as "#RRGGBB", or "none". */
    static String hex(com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation a, String key) {
        float[] c = floats(a, key);
        // Each component is scaled to 0..255 and rounded; e.g. {1, 0.5, 0} gives 255, 128, 0,
        // which is "#FF8000".
        return c == null ? "none" : String.format("#%02X%02X%02X", Math.round(c[0] * 255), Math.round(c[1] * 255), Math.round(c[2] * 255));
    }

    static float[] floats(com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation a, String key) {
        // getCOSArray gives null when the key is missing or holds no array, and that null is
        // passed on to the caller.
        com.tom_roush.pdfbox.cos.COSArray array = a.getCOSObject().getCOSArray(com.tom_roush.pdfbox.cos.COSName.getPDFName(key));
        return array == null ? null : array.toFloatArray();
    }

    /**
     * Pencil and marker ink, the eraser's two models and undo, and what the member's saved file
     * keeps of them.
     */
    @Test
    public void markerAndEraserOnPencilInkWithUndoAreSavedForAMember() throws Exception {
        File pdf = samplePdf("marker.pdf", "Some words to mark");
        PdfActivity reader = annotatingMember(pdf);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        float w = pdfView.getWidth();
        reader.findViewById(R.id.pencilGroup2).performClick();
        // Two pencil strokes, at y 100 and 250, go into one ink annotation: first [1], then [2].
        stroke(pdfView, w * 0.2f, 100, w * 0.8f, 100);
        inkDrawnAgain(pdfView, "the pencil's stroke", () -> inkStrokes().equals(Arrays.asList(1)));
        stroke(pdfView, w * 0.2f, 250, w * 0.8f, 250);
        inkDrawnAgain(pdfView, "the pencil's two strokes", () -> inkStrokes().equals(Arrays.asList(2)));
        // The marker starts an annotation of its own: [2, 1].
        reader.findViewById(R.id.markpenGroup2).performClick();
        stroke(pdfView, w * 0.2f, 400, w * 0.8f, 400);
        inkDrawnAgain(pdfView, "the pencil's two strokes and the marker", () -> inkStrokes().equals(Arrays.asList(2, 1)));

        // the eraser as it starts: it cuts the strokes it crosses
        reader.findViewById(R.id.eraserGroup2).performClick();
        // A vertical sweep at mid-width between y 60 and 140 crosses the pencil's first stroke at
        // y 100 and cuts it in two, so the pencil annotation holds three strokes.
        erase(pdfView, w * 0.5f, 60, 140, "the first stroke cut in two", () -> inkStrokes().equals(Arrays.asList(3, 1)));
        reader.findViewById(R.id.undoGroup).performClick();
        waitFor("the cut undone", () -> inkStrokes().equals(Arrays.asList(2, 1)));

        // its style's other model takes away each stroke it touches, and an annotation left with none
        reader.findViewById(R.id.markpenGroup2).performClick();
        // A second marker stroke, at y 270, forms a third annotation: [2, 1, 1].
        stroke(pdfView, w * 0.2f, 270, w * 0.8f, 270);
        inkDrawnAgain(pdfView, "a second marker stroke", () -> inkStrokes().size() == 3);
        reader.findViewById(R.id.eraserGroup2).performClick();
        reader.findViewById(R.id.eraserDialog).performClick();
        Dialog style = ShadowDialog.getLatestDialog();
        // modelAll is the eraser style's other model, which removes whole strokes.
        style.findViewById(R.id.modelAll).performClick();
        style.dismiss();
        // The sweep from y 210 to 290 touches the pencil stroke at 250 and the new marker at 270.
        // The pencil keeps one stroke and the emptied marker annotation goes, leaving [1, 1].
        erase(pdfView, w * 0.5f, 210, 290, "the second stroke taken away", () -> inkStrokes().equals(Arrays.asList(1, 1)));

        reader.findViewById(R.id.markpenGroup2).performClick();
        stroke(pdfView, w * 0.2f, 330, w * 0.8f, 330);
        waitFor("a third marker stroke", () -> inkStrokes().size() == 3);
        // Undo takes back the last stroke drawn, the third marker annotation.
        reader.findViewById(R.id.undoGroup).performClick();
        waitFor("the stroke undone", () -> inkStrokes().equals(Arrays.asList(1, 1)));

        reader.findViewById(R.id.save).performClick();
        // Two ink annotations reach the file: the pencil and the first marker.
        waitFor("the ink saved", () -> savedAnnotations(pdf).equals(Arrays.asList("Ink", "Ink")));
        try (PDDocument doc = PDDocument.load(pdf)) {
            List<com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation> saved = doc.getPage(0).getAnnotations();
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation pencil = saved.get(0), marker = saved.get(1);
            // InkList holds one entry per stroke, here the pencil's one remaining stroke.
            assertEquals(1, pencil.getCOSObject().getCOSArray(com.tom_roush.pdfbox.cos.COSName.getPDFName("InkList")).size());
            // Pencil ink is fully opaque.
            assertEquals("COSFloat{1.0}", entry(pencil, "CA"));
            // the marker: wide and half seen through
            assertEquals("COSFloat{0.5}", entry(marker, "CA"));
            // The border style dictionary gives the marker a width of 18.
            assertTrue(entry(marker, "BS"), entry(marker, "BS").contains("COSName{W}:COSFloat{18.0}"));
        }
    }

    /**
     * Rectangle, circle, line and arrow, each drawn with choices from the styling sheet, then an
     * arrow placed by a tap. The file keeps each with its colours, fill, dash and line ends.
     */
    @Test
    public void rectangleCircleLineAndArrowDrawnWithTheirStylingAreSavedForAMember() throws Exception {
        File pdf = samplePdf("shapes.pdf", "Some words to frame");
        PdfActivity reader = annotatingMember(pdf);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        float w = pdfView.getWidth();
        reader.findViewById(R.id.shapeGroup2).performClick();
        // the styling sheet's kind, border colour, fill and dash of each shape
        int[][] picks = {{R.id.model1, R.id.cg2, R.id.icg3, R.id.styleGroup2}, {R.id.model2, R.id.cg3, R.id.icg0, R.id.styleGroup1},
                {R.id.model3, R.id.cg4, R.id.styleGroup3}, {R.id.model4, R.id.styleGroup1, R.id.cg7}};
        // The rectangle's border width as its slider sets it, used later to check the saved
        // border.
        float width = 0;
        for (int i = 0; i < picks.length; i++) {
            reader.findViewById(R.id.shapeDialog).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            // Each pick is tapped in order. For the arrow, cg7 comes last and opens the sheet of
            // more colours.
            for (int id : picks[i]) {
                TestSupport.tap(sheet.findViewById(id));
            }
            if (i == 0) {
                // the rectangle's border width and opacity: a tap halfway along each slider
                shadowOf(Looper.getMainLooper()).idle();
                com.google.android.material.slider.Slider size = sheet.findViewById(R.id.sliderSize), alpha = sheet.findViewById(R.id.sliderAlpha);
                // A tap at the middle of each slider.
                tap(size, size.getWidth() / 2f, size.getHeight() / 2f);
                tap(alpha, alpha.getWidth() / 2f, alpha.getHeight() / 2f);
                // The width the slider landed on is kept rather than assumed.
                width = size.getValue();
                // Halfway along the opacity slider is 0.5.
                assertEquals(0.5f, alpha.getValue(), 0.01f);
            }
            if (i == 3) {
                // the arrow's colour from the sheet of more colours
                Dialog more = ShadowDialog.getLatestDialog();
                RecyclerView colors = more.findViewById(R.id.RecyclerView);
                shadowOf(Looper.getMainLooper()).idle();
                // Position 20 in the colour list; the saved colour is compared with
                // GlobalData.AnnotationStylingColorCustom[20].
                colors.findViewHolderForAdapterPosition(20).itemView.performClick();
                more.dismiss();
            }
            sheet.dismiss();
            // Each shape is dragged 90 pixels below the last, from y 60 + 90·i to 120 + 90·i; e.g.
            // i = 3 spans 330 to 390.
            stroke(pdfView, w * 0.2f, 60 + 90 * i, w * 0.6f, 120 + 90 * i);
        }
        // a tap puts down an arrow of the default length
        tap(pdfView, w * 0.5f, 430);
        reader.findViewById(R.id.save).performClick();
        // Lines and arrows, including the tapped one, are all saved with the Line subtype.
        waitFor("the shapes saved", () -> savedAnnotations(pdf).equals(Arrays.asList("Square", "Circle", "Line", "Line", "Line")));
        try (PDDocument doc = PDDocument.load(pdf)) {
            List<com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation> saved = doc.getPage(0).getAnnotations();
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation square = saved.get(0), circle = saved.get(1),
                    line = saved.get(2), arrow = saved.get(3), tapped = saved.get(4);
            assertEquals("#FE8648", hex(square, "C"));
            assertEquals("#FFF76B", hex(square, "IC"));
            assertEquals("COSFloat{0.5}", entry(square, "CA"));
            // The rectangle's border width is the slider's value, and its style is dashed (S D).
            assertTrue(entry(square, "BS"), entry(square, "BS").contains("COSName{W}:COSFloat{" + width + "}")
                    && entry(square, "BS").contains("COSName{S}:COSName{D}"));
            // the circle: no fill, solid, as wide as the drag
            assertEquals("#FFF76B", hex(circle, "C"));
            assertEquals("none", hex(circle, "IC"));
            assertTrue(entry(circle, "BS"), entry(circle, "BS").contains("COSName{S}:COSName{S}"));
            // The drag's 40% of the view width, turned into PDF units by the ratio of the media
            // box width to the page's width on screen.
            float drag = w * 0.4f * doc.getPage(0).getMediaBox().getWidth() / pdfView.getPageSize(0).getWidth();
            assertEquals(drag, circle.getRectangle().getWidth(), 3f);
            assertEquals("#96D35F", hex(line, "C"));
            assertTrue(entry(line, "BS"), entry(line, "BS").contains("COSName{S}:COSName{D}"));
            // The plain line has no arrow end.
            assertFalse(entry(line, "LE"), entry(line, "LE").contains("Arrow"));
            // the arrow's head at the drag's end, down and to the right
            assertEquals(GlobalData.AnnotationStylingColorCustom[20], hex(arrow, "C"));
            // Line endings: none at the start, an open arrow at the end.
            assertEquals("COSArray{[COSName{None}, COSName{OpenArrow}]}", entry(arrow, "LE"));
            float[] ends = floats(arrow, "L");
            // In PDF units y grows upward, so a drag down and to the right gives an end x above
            // the start x and an end y below the start y.
            assertTrue(Arrays.toString(ends), ends[2] > ends[0] && ends[3] < ends[1]);
            ends = floats(tapped, "L");
            // The tapped arrow runs 60 units across.
            assertEquals(60f, ends[2] - ends[0], 0.5f);
            assertEquals("COSArray{[COSName{None}, COSName{OpenArrow}]}", entry(tapped, "LE"));
        }
    }

    /* Selecting and editing annotations: one by a tap, many by a dragged box; move, resize, style, copy, paste, delete, undo. */

    /** The selection popup once the view has drawn the selection it belongs to. */
    static View selectionPopup(PdfActivity reader) throws InterruptedException {
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        waitFor("the selection popup", () -> {
            // Each turn draws the view, since the popup belongs to a drawn selection, then idles
            // to run what the draw posted.
            drawn(pdfView);
            shadowOf(Looper.getMainLooper()).idle();
            // selectStylePopu3 is read from the reader's annotation helper; it can be null before
            // any selection.
            return reader.getAnnotHelper().selectStylePopu3 != null && reader.getAnnotHelper().selectStylePopu3.isShowing();
        });
        return reader.getAnnotHelper().selectStylePopu3.getContentView();
    }

    /** The first page's annotations in the open document, as their rects (page units, y down). */
    static List<com.artifex.mupdf.fitz.Rect> pageRects() {
        List<com.artifex.mupdf.fitz.Rect> rects = new ArrayList<>();
        // The rects come from the shared open document, in its page-0 annotation order.
        for (com.artifex.mupdf.fitz.PDFAnnotation each : GlobalData.muPDFCore.getAnnotations(0)) {
            rects.add(each.getRect());
        }
        return rects;
    }

    /** A pencil stroke drawn with the tool, which is then put down so that taps select. */
    static PDFViewAnnotation drawAStroke(PdfActivity reader) throws InterruptedException {
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        enterAnnotating(reader);
        reader.findViewById(R.id.pencilGroup2).performClick();
        // A stroke from (100, 120) to (180, 200) in view pixels. Its middle, (140, 160), is where
        // the tests tap to select it.
        stroke(pdfView, 100, 120, 180, 200);
        // A second click on the pencil puts the tool down.
        reader.findViewById(R.id.pencilGroup2).performClick();
        return pdfView;
    }

    /**
     * A tapped stroke is moved by its frame's body and resized by its corner. Undo then takes back
     * the resize, and the moved stroke is what gets saved.
     */
    @Test
    public void aTappedStrokeIsMovedAndResizedByItsFrameAndUndoTakesBackTheResize() throws Exception {
        File pdf = samplePdf("move.pdf", "Some words to mark");
        PdfActivity reader = openAsMember(pdf);
        PDFViewAnnotation pdfView = drawAStroke(reader);
        // The stroke's rect right after drawing, in page units.
        com.artifex.mupdf.fitz.Rect drawn = pageRects().get(0);
        // unit is page units per screen pixel, the inverse of the page unit scale; zoom is not
        // included.
        float unit = 1 / pdfView.getPageUnitScale(0);

        // Tapping the stroke's middle selects it.
        tap(pdfView, 140, 160);
        selectionPopup(reader);
        // the frame's body moves the stroke by the finger's way
        stroke(pdfView, 140, 160, 180, 220);
        com.artifex.mupdf.fitz.Rect moved = pageRects().get(0);
        // A drag of 40 pixels right and 60 down moves the rect by 40·unit and 60·unit, with its
        // size kept.
        assertEquals(drawn.x0 + 40 * unit, moved.x0, 0.5f);
        assertEquals(drawn.y1 + 60 * unit, moved.y1, 0.5f);
        assertEquals(drawn.x1 - drawn.x0, moved.x1 - moved.x0, 0.5f);

        // the moved stroke stays selected; its bottom-right corner enlarges it
        View frame = selectionPopup(reader);
        // A single selection offers the style item.
        assertEquals(View.VISIBLE, frame.findViewById(R.id.style).getVisibility());
        // Dragged from the selection's bottom-right corner outward by 30 pixels each way.
        stroke(pdfView, pdfView.selectDisplayArea.x1, pdfView.selectDisplayArea.y1,
                pdfView.selectDisplayArea.x1 + 30, pdfView.selectDisplayArea.y1 + 30);
        com.artifex.mupdf.fitz.Rect resized = pageRects().get(0);
        // The left edge stays put.
        assertEquals(moved.x0, resized.x0, 1f);
        // Right and bottom grow by at least 90% of 30 pixels in page units.
        assertTrue(resized.x1 > moved.x1 + 30 * unit * 0.9f && resized.y1 > moved.y1 + 30 * unit * 0.9f);

        // a tap on empty space ends the selection; undo takes back the resize, and the moved stroke is saved
        tap(pdfView, 60, 400);
        reader.findViewById(R.id.undoGroup).performClick();
        waitFor("the resize undone", () -> pageRects().size() == 1 && Math.abs(pageRects().get(0).x1 - moved.x1) < 0.5f);
        reader.findViewById(R.id.save).performClick();
        waitFor("the moved stroke saved", () -> savedInk(pdf).size() == 1);
        // The page's height in page units: its on-screen height times unit.
        float height = pdfView.getPageSize(0).getHeight() * unit;
        PDRectangle saved = savedInk(pdf).get(0);
        assertEquals(moved.x0, saved.getLowerLeftX(), 0.5f);
        // PDF y is measured up from the bottom, so the stroke's bottom edge in y-down units equals
        // the page height minus the saved lower-left y.
        assertEquals(moved.y1, height - saved.getLowerLeftY(), 1f);
    }

    /**
     * A tapped stroke is restyled, copied, pasted on empty space and deleted, and the file keeps
     * only the pasted copy.
     */
    @Test
    public void aTappedStrokeIsRestyledCopiedPastedOnEmptySpaceAndDeleted() throws Exception {
        File pdf = samplePdf("restyle.pdf", "Some words to mark");
        PdfActivity reader = openAsMember(pdf);
        PDFViewAnnotation pdfView = drawAStroke(reader);
        // The fifth preset colour's components, compared exactly with the stroke's colour.
        float[] blue = {0x3A / 255f, 0x87 / 255f, 0xFD / 255f};

        // style: the fifth preset colour
        tap(pdfView, 140, 160);
        selectionPopup(reader).findViewById(R.id.style).performClick();
        Dialog styling = ShadowDialog.getLatestDialog();
        TestSupport.tap(styling.findViewById(R.id.c5g));
        shadowOf(Looper.getMainLooper()).idle();
        // The colour is applied to the open document at once.
        assertTrue(Arrays.equals(blue, GlobalData.muPDFCore.getAnnotations(0)[0].getColor()));
        styling.dismiss();

        // copy, then paste through the menu a long press on empty space brings
        tap(pdfView, 140, 160);
        selectionPopup(reader).findViewById(R.id.copy).performClick();
        long now = SystemClock.uptimeMillis();
        // A long press on empty space: DOWN, one second of looper clock, then UP.
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 380, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 100, 380, 0));
        // In this popup the redact slot carries the paste label.
        TextView paste = selectionPopup(reader).findViewById(R.id.redact);
        assertEquals("粘贴", paste.getText().toString());
        paste.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pageRects().size());
        com.artifex.mupdf.fitz.Rect pasted = pageRects().get(1);
        float unit = 1 / pdfView.getPageUnitScale(0);
        // The paste is centred on the press point: (100 - page x) · unit across, and likewise for
        // y.
        assertEquals((100 - pdfView.getPageX(0)) * unit, (pasted.x0 + pasted.x1) / 2, 1f);
        assertEquals((380 - pdfView.getPageY(0)) * unit, (pasted.y0 + pasted.y1) / 2, 1f);

        // delete the original: the blue copy is what the file keeps
        tap(pdfView, 140, 160);
        // The original, still at (140, 160), is deleted.
        selectionPopup(reader).findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        reader.findViewById(R.id.save).performClick();
        waitFor("the copy saved alone", () -> savedInk(pdf).size() == 1);
        try (PDDocument doc = PDDocument.load(pdf)) {
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation kept = doc.getPage(0).getAnnotations().get(0);
            // The file keeps the copy at its pasted place, in blue.
            assertEquals(pasted.x0, kept.getRectangle().getLowerLeftX(), 0.5f);
            assertTrue(Arrays.equals(blue, kept.getColor().getComponents()));
        }
    }

    /**
     * A dragged box selects both the stroke and the note; they are deleted together, and undo
     * brings back both as working annotations.
     */
    @Test
    public void aDraggedBoxSelectsStrokeAndNoteWhichAreDeletedTogetherUntilUndone() throws Exception {
        File pdf = samplePdf("box.pdf", "Some words to mark");
        PdfActivity reader = openAsMember(pdf);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        strokeAndNote(reader);
        // The redraw after the note must let go of the page before the box gesture, or the gesture
        // may be dropped.
        waitFor("the note's page drawn again", () -> pdfView.selectEditPage == -1);

        // boxChoose is the box selection tool.
        reader.findViewById(R.id.boxChoose).performClick();
        // A box from (20, 60) to (width - 20, 340) spans the stroke (y 120 to 200) and the note (y
        // 300).
        stroke(pdfView, 20, 60, pdfView.getWidth() - 20, 340);
        // the box's selection is looked up on a worker thread, and two at once can only be deleted
        waitFor("the popup for both", () -> {
            drawn(pdfView);
            var popup = reader.getAnnotHelper().selectStylePopu3;
            // A hidden style item is how the popup shows that more than one annotation is
            // selected.
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.style).getVisibility() == View.GONE;
        });
        View menu = selectionPopup(reader);
        // Copy is also hidden when two are selected.
        assertEquals(View.GONE, menu.findViewById(R.id.copy).getVisibility());
        menu.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pageRects().size());

        reader.findViewById(R.id.undoGroup).performClick();
        waitFor("both back", () -> pageRects().size() == 2);
        // the note back is one that a tap selects: it opens with its text
        tap(pdfView, pdfView.getWidth() * 0.5f, 300);
        waitFor("the note opened", () -> {
            drawn(pdfView);
            Dialog open = ShadowDialog.getLatestDialog();
            // The dialog must be the note's own, with its text field.
            return open.isShowing() && open.findViewById(R.id.inputNote) != null;
        });
        Dialog note = ShadowDialog.getLatestDialog();
        assertEquals("Look here", ((EditText) note.findViewById(R.id.inputNote)).getText().toString());
        // cancel closes the note unchanged.
        note.findViewById(R.id.cancel).performClick();
        reader.findViewById(R.id.save).performClick();
        waitFor("both saved", () -> savedAnnotations(pdf).size() == 2);
        // containsAll, so the order in the file is not checked.
        assertTrue(savedAnnotations(pdf).containsAll(Arrays.asList("Ink", "Text:Look here")));
    }

    /**
     * With the note tool, a long press on a note drags it to where the finger is lifted, and the
     * file saves it there.
     */
    @Test
    public void aLongPressWithTheNoteToolDragsANoteToItsNewPlace() throws Exception {
        File pdf = samplePdf("drag-note.pdf", "Some words to mark");
        PdfActivity reader = openAsMember(pdf);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        strokeAndNote(reader);
        // The note's rect, at index 1 after the stroke.
        com.artifex.mupdf.fitz.Rect placed = pageRects().get(1);
        float unit = 1 / pdfView.getPageUnitScale(0);

        reader.findViewById(R.id.noteGroup2).performClick();
        float x = pdfView.getWidth() * 0.5f;
        long now = SystemClock.uptimeMillis();
        // A DOWN on the note held for one second of looper clock is the long press.
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 5 pixels left and 5 down each, ending 50 left and 50 down.
            pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000 + 20 * i, MotionEvent.ACTION_MOVE, x - 5 * i, 300 + 5 * i, 0));
        }
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1300, MotionEvent.ACTION_UP, x - 50, 350, 0));
        shadowOf(Looper.getMainLooper()).idle();
        com.artifex.mupdf.fitz.Rect moved = pageRects().get(1);
        assertEquals(2, pageRects().size());
        // The note is centred where the finger was lifted, within 2 page units.
        assertEquals((x - 50 - pdfView.getPageX(0)) * unit, (moved.x0 + moved.x1) / 2, 2f);
        assertEquals((350 - pdfView.getPageY(0)) * unit, (moved.y0 + moved.y1) / 2, 2f);
        // Its size is unchanged.
        assertEquals(placed.x1 - placed.x0, moved.x1 - moved.x0, 0.5f);
        reader.findViewById(R.id.save).performClick();
        float height = pdfView.getPageSize(0).getHeight() * unit;
        waitFor("the note saved where it was dragged", () -> {
            try (PDDocument doc = PDDocument.load(pdf)) {
                PDRectangle rect = doc.getPage(0).getAnnotations().get(1).getRectangle();
                // The left edge matches, and the top edge in y-down units equals the page height
                // minus the saved upper-right y.
                return Math.abs(rect.getLowerLeftX() - moved.x0) < 0.5f && Math.abs(height - rect.getUpperRightY() - moved.y0) < 1f;
            } catch (IOException | IndexOutOfBoundsException e) {
                // A partly written file can fail to load or hold fewer annotations; either way the
                // wait tries again.
                return false;
            }
        });
        assertEquals(Arrays.asList("Ink", "Text:Look here"), savedAnnotations(pdf));
    }

    /**
     * A just-drawn rectangle stays selected, is resized by its corner and then moved by its body,
     * and is saved where it ends.
     */
    @Test
    public void aDrawnRectangleStaysSelectedAndIsResizedByItsCornerThenMovedByItsBody() throws Exception {
        File pdf = samplePdf("shape-move.pdf", "Some words to mark");
        PdfActivity reader = annotatingMember(pdf);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        // The shape tool's first kind is the rectangle, saved with the Square subtype.
        reader.findViewById(R.id.shapeGroup2).performClick();
        stroke(pdfView, 100, 120, 180, 200);
        com.artifex.mupdf.fitz.Rect drawn = pageRects().get(0);
        float unit = 1 / pdfView.getPageUnitScale(0);

        // A shape just drawn stays selected, so its popup shows without a tap.
        selectionPopup(reader);
        stroke(pdfView, pdfView.selectDisplayArea.x1, pdfView.selectDisplayArea.y1,
                pdfView.selectDisplayArea.x1 + 30, pdfView.selectDisplayArea.y1 + 30);
        com.artifex.mupdf.fitz.Rect resized = pageRects().get(0);
        assertEquals(drawn.x1 + 30 * unit, resized.x1, 1f);
        assertEquals(drawn.y1 + 30 * unit, resized.y1, 1f);
        assertEquals(drawn.x0, resized.x0, 1f);

        selectionPopup(reader);
        // A drag from inside the body, (150, 170) to (110, 290), moves it 40 pixels left and 120
        // down.
        stroke(pdfView, 150, 170, 110, 290);
        assertEquals(1, pageRects().size());
        com.artifex.mupdf.fitz.Rect moved = pageRects().get(0);
        assertEquals(resized.x0 - 40 * unit, moved.x0, 1f);
        assertEquals(resized.y0 + 120 * unit, moved.y0, 1f);
        assertEquals(resized.x1 - resized.x0, moved.x1 - moved.x0, 1f);

        reader.findViewById(R.id.save).performClick();
        waitFor("the rectangle saved", () -> savedAnnotations(pdf).equals(Arrays.asList("Square")));
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(moved.x0, doc.getPage(0).getAnnotations().get(0).getRectangle().getLowerLeftX(), 0.5f);
        }
    }

    /** The ink annotations of a saved file's first page, as their rects (PDF units, y up). */
    static List<PDRectangle> savedInk(File pdf) {
        List<PDRectangle> found = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(pdf)) {
            for (com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation each : doc.getPage(0).getAnnotations()) {
                // Only ink annotations count; other kinds on the page are skipped.
                if ("Ink".equals(each.getSubtype())) {
                    found.add(each.getRectangle());
                }
            }
        } catch (IOException e) {
            // still being written
        }
        return found;
    }

    // ---- free text and stamps ----

    /** The recent list's database outlives one test's application: files opened by earlier tests leave it. */
    @Before
    public void noRecentReads() {
        // Runs before each test, so tests that count recent rows see only their own entries.
        com.caldalia.reader.helper.WorkTableHelper.Companion.removeAllR();
    }

    /** The reader opened on a new one-page PDF by a member, in annotation mode. */
    static PdfActivity annotatingMember(File pdf) throws Exception {
        PdfActivity reader = openAsMember(pdf);
        enterAnnotating(reader);
        return reader;
    }

    /**
     * Free text typed on the page is saved with the font, size and colour chosen. The style
     * carries over to the next text box, and a box left empty makes nothing.
     */
    @Test
    public void freeTextTypedOnThePageIsSavedWithTheFontSizeAndColourChosen() throws Exception {
        File pdf = samplePdf("free-text.pdf", "Some words");
        PdfActivity reader = annotatingMember(pdf);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        reader.findViewById(R.id.textGroup2).performClick();
        // A tap with the text tool puts a text box on the page, held in textAttView.
        tap(pdfView, pdfView.getWidth() * 0.3f, 200);
        assertNotNull("the text box on the page", pdfView.textAttView);
        pdfView.textAttView.setText("Hello there");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the styling sheet: colour, size, and a font from its list
        reader.findViewById(R.id.showStyling).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TestSupport.tap(sheet.findViewById(R.id.c5g));
        ((com.google.android.material.slider.Slider) sheet.findViewById(R.id.slider2)).setValue(24);
        // fontGp2 opens the font list as a new dialog.
        TestSupport.tap(sheet.findViewById(R.id.fontGp2));
        RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // The fifth row of the font list is Courier.
        assertEquals("Courier", ((TextView) fonts.getChildAt(4).findViewById(R.id.fontName)).getText().toString());
        fonts.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // completeText closes the sheet and keeps the choices.
        TestSupport.tap(sheet.findViewById(R.id.completeText));
        shadowOf(Looper.getMainLooper()).idle();

        // the next text keeps the style, and a tap off the box finishes it; a box left empty makes nothing
        tap(pdfView, pdfView.getWidth() * 0.3f, 300);
        // The second box, opened by the tap at y 300, gets its text.
        pdfView.textAttView.setText("Second");
        // A tap off the box finishes it.
        tap(pdfView, pdfView.getWidth() * 0.7f, 340);
        // A third box is opened and left empty.
        tap(pdfView, pdfView.getWidth() * 0.3f, 380);
        assertNotNull(pdfView.textAttView);
        // Tapping off the empty box removes it and adds nothing.
        tap(pdfView, pdfView.getWidth() * 0.7f, 420);
        assertEquals(null, pdfView.textAttView);

        reader.findViewById(R.id.save).performClick();
        waitFor("the texts saved", () -> savedAnnotations(pdf).equals(Arrays.asList("FreeText:Hello there", "FreeText:Second")));
        try (PDDocument doc = PDDocument.load(pdf)) {
            for (com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation text : doc.getPage(0).getAnnotations()) {
                // Courier, 24 pt, #3A87FD
                assertEquals("/Cour 24.0 Tf 0.22745098 0.5294118 0.99215686 rg", text.getCOSObject().getString(com.tom_roush.pdfbox.cos.COSName.DA));
            }
        }
    }

    /** The stamp sheet's item at a position, scrolled into view. */
    static View stampItem(Dialog sheet, int position) {
        RecyclerView list = sheet.findViewById(R.id.customRecycler);
        // The item is scrolled into view and laid out before its holder is asked for.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // itemView would then throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** An annotation's colour as 0xRRGGBB. */
    static int rgb(com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation a) throws IOException {
        // toRGB packs the colour into an int, and the mask keeps only the low 24 bits; e.g.
        // 0xFF123456 becomes 0x123456.
        return a.getColor().toRGB() & 0xFFFFFF;
    }

    /**
     * Preset stamps, text and picture, are placed where the page is tapped, and a long press on
     * empty space places one where the finger was.
     */
    @Test
    public void presetTextAndImageStampsArePlacedWhereThePageIsTappedOrPressed() throws Exception {
        File pdf = samplePdf("stamps.pdf", "Some words");
        PdfActivity reader = annotatingMember(pdf);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        reader.findViewById(R.id.stampGroup2).performClick();
        // Preset 0 is a text stamp, placed by the tap at 30% width, y 150.
        stampItem(ShadowDialog.getLatestDialog(), 0).performClick();
        tap(pdfView, pdfView.getWidth() * 0.3f, 150);
        reader.findViewById(R.id.stampGroup2).performClick();
        // Preset 12 is a picture stamp.
        stampItem(ShadowDialog.getLatestDialog(), 12).performClick();
        File picture = new File(GlobalData.cachePath, "stamp/my_stamp.png");
        // the picture is written on a worker thread: it is whole once its last chunk, IEND, is there
        waitFor("the stamp's picture written", () -> {
            try {
                byte[] png = java.nio.file.Files.readAllBytes(picture.toPath());
                // A PNG ends with the IEND chunk: its four type bytes, then a four-byte CRC. So
                // the type sits at length - 8, and a file of eight bytes or fewer cannot be whole.
                return png.length > 8 && new String(png, png.length - 8, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("IEND");
            } catch (IOException e) {
                return false;
            }
        });
        tap(pdfView, pdfView.getWidth() * 0.5f, 400);
        // pressed on empty space, the menu's stamp goes where the finger was once its picture is written
        long now = SystemClock.uptimeMillis();
        // A long press at 70% width, y 120: DOWN, one second of looper clock, then UP.
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pdfView.getWidth() * 0.7f, 120, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, pdfView.getWidth() * 0.7f, 120, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        // The picture written for preset 12 is removed before the next stamp is chosen.
        picture.delete();
        // Preset 13 is chosen from the sheet that is now the latest dialog.
        stampItem(ShadowDialog.getLatestDialog(), 13).performClick();
        waitFor("the pressed stamp placed", () -> GlobalData.muPDFCore.getAnnotations(0).length == 3);

        reader.findViewById(R.id.save).performClick();
        waitFor("the stamps saved", () -> savedAnnotations(pdf).size() == 3);
        try (PDDocument doc = PDDocument.load(pdf)) {
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation text = doc.getPage(0).getAnnotations().get(0);
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation image = doc.getPage(0).getAnnotations().get(1);
            assertEquals("Stamp", text.getSubtype());
            assertEquals("已批准", text.getContents());
            assertEquals("Approved", text.getCOSObject().getNameAsString(com.tom_roush.pdfbox.cos.COSName.NAME));
            assertEquals(0x4B8539, rgb(text));
            assertEquals("Stamp", image.getSubtype());
            assertEquals("XDEmbed", image.getCOSObject().getNameAsString(com.tom_roush.pdfbox.cos.COSName.NAME));
            assertEquals(null, image.getContents());
            // The picture stamp is 190 by 190 PDF units.
            assertEquals(190f, image.getRectangle().getWidth(), 0.5f);
            assertEquals(190f, image.getRectangle().getHeight(), 0.5f);
            // Its appearance stream holds at least one XObject.
            assertTrue(image.getNormalAppearanceStream().getResources().getXObjectNames().iterator().hasNext());
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation pressed = doc.getPage(0).getAnnotations().get(2);
            assertEquals("XDEmbed", pressed.getCOSObject().getNameAsString(com.tom_roush.pdfbox.cos.COSName.NAME));
            // each where its tap was
            float width = doc.getPage(0).getMediaBox().getWidth();
            // Centred where tapped; e.g. on a page 595.3 units wide the centre lies near 178.6,
            // within 2.
            assertEquals(0.3f * width, text.getRectangle().getLowerLeftX() + text.getRectangle().getWidth() / 2, 2f);
            assertEquals(0.7f * width, pressed.getRectangle().getLowerLeftX() + pressed.getRectangle().getWidth() / 2, 2f);
            // Tapped higher on the screen (y 150 against 400), the text stamp lies above the
            // picture in PDF's y-up units.
            assertTrue(text.getRectangle().getLowerLeftY() > image.getRectangle().getUpperRightY());
        }
    }

    /**
     * Custom stamps: a text stamp and a gallery picture are made, placed and saved. They are kept
     * for the next reader and deleted there in edit mode, along with the picture's copy.
     */
    @Test
    public void customTextAndGalleryStampsAreKeptPlacedAndDeletedInEditMode() throws Exception {
        File pdf = samplePdf("custom-stamps.pdf", "Some words");
        // A 380 x 100 red picture to pick as a stamp.
        File seal = TestSupport.image(new File(GlobalData.cachePath, "seal.png"), 380, 100, android.graphics.Color.RED);
        // Reading images is granted, so the gallery route can go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        PdfActivity reader = annotatingMember(pdf);
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        reader.findViewById(R.id.stampGroup2).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.segmentSelect)).getChildAt(1).performClick();
        // The tip shows while the custom list is empty.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tip).getVisibility());

        // a text stamp with the date and time, in the fourth colour
        sheet.findViewById(R.id.addStamp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textStamp).performClick();
        Dialog make = ShadowDialog.getLatestDialog();
        // complete with nothing typed leaves the dialog open.
        make.findViewById(R.id.complete).performClick();
        assertTrue("nothing typed, nothing made", make.isShowing());
        ((EditText) make.findViewById(R.id.inputContent)).setText("Checked");
        // The date and time switches are turned on.
        make.findViewById(R.id.dateSwitch).performClick();
        make.findViewById(R.id.timeSwitch).performClick();
        make.findViewById(R.id.selectColor4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String dateTime = ((TextView) make.findViewById(R.id.dateDown)).getText().toString();
        // The date line reads as a four-digit year, month and day with slashes, then hours and
        // minutes.
        assertTrue(dateTime, dateTime.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        make.findViewById(R.id.complete).performClick();
        // The stamp is stored under EDIT_ANNOTATION_STAMP_CUSTOM.
        assertTrue(AppSP.SP.getString("EDIT_ANNOTATION_STAMP_CUSTOM", "").contains("Checked"));

        // a picture from the gallery, handed back as the picker returns it
        sheet.findViewById(R.id.addStamp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imageStamp).performClick();
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.create();
        media.setPath(seal.getPath());
        media.setRealPath(seal.getPath());
        media.setMimeType("image/png");
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's result callback is called directly with the chosen item.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        RecyclerView customs = sheet.findViewById(R.id.customRecycler);
        // Two custom stamps are listed: the text one and the picture.
        waitFor("the picture listed", () -> customs.getAdapter().getItemCount() == 2);
        // The picture's thumbnail loads on a worker thread.
        waitFor("the picture shown", () -> ((android.widget.ImageView) stampItem(sheet, 0).findViewById(R.id.imgStampGroup)).getDrawable() != null);
        // The picture is item 0 and goes at 30% width, y 150.
        stampItem(sheet, 0).performClick();
        tap(pdfView, pdfView.getWidth() * 0.3f, 150);
        reader.findViewById(R.id.stampGroup2).performClick();
        // The text stamp, item 1, goes at mid-width, y 400.
        stampItem(ShadowDialog.getLatestDialog(), 1).performClick();
        tap(pdfView, pdfView.getWidth() * 0.5f, 400);

        reader.findViewById(R.id.save).performClick();
        waitFor("both stamps saved", () -> savedAnnotations(pdf).size() == 2);
        try (PDDocument doc = PDDocument.load(pdf)) {
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation image = doc.getPage(0).getAnnotations().get(0);
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation text = doc.getPage(0).getAnnotations().get(1);
            assertEquals("XDCustom", image.getCOSObject().getNameAsString(com.tom_roush.pdfbox.cos.COSName.NAME));
            assertEquals(null, image.getContents());
            assertTrue(image.getNormalAppearanceStream().getResources().getXObjectNames().iterator().hasNext());
            assertEquals("Checked", text.getContents());
            // StampInfo holds the date line shown when the stamp was made.
            assertEquals(dateTime, text.getCOSObject().getString("StampInfo"));
            assertEquals(0x0C64BF, rgb(text));
            // the date's line makes the stamp taller
            assertEquals(60f, text.getRectangle().getHeight(), 0.5f);
        }

        // kept for the next time, and deleted there in edit mode
        PdfActivity next = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        // A second reader on the same file; the custom stamps come from the preferences.
        enterAnnotating(next);
        next.findViewById(R.id.stampGroup2).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((ViewGroup) again.findViewById(R.id.segmentSelect)).getChildAt(1).performClick();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.customRecycler)).getAdapter().getItemCount());
        // editStamp turns on edit mode, where tapping an item selects it.
        again.findViewById(R.id.editStamp).performClick();
        stampItem(again, 0).performClick();
        stampItem(again, 1).performClick();
        again.findViewById(R.id.deleteStamp).performClick();
        // With both deleted, the stored list is an empty JSON array.
        assertEquals("[]", AppSP.SP.getString("EDIT_ANNOTATION_STAMP_CUSTOM", ""));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tip).getVisibility());
        // The copy the app made of the picture under appPath is deleted on a worker thread,
        // leaving that folder empty.
        waitFor("the picture's copy deleted", () -> new File(GlobalData.appPath, "图片").list().length == 0);
    }

    /**
     * The scroll handle, dragged along the edge, lands on the page at that place and hides after
     * it is let go. In paged reading the handle runs along the bottom.
     */
    @Test
    public void theSliderDraggedAlongTheEdgeLandsOnThePageThereAndHidesAfterALetGo() throws Exception {
        File pdf = samplePdf("slider.pdf", "One", "Two", "Three", "Four", "Five");
        PdfActivity reader = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        TextView pageNum = reader.findViewById(R.id.pageNum);
        // The handle is a view, cast from what getScrollHandle returns.
        View handle = (View) pdfView.getScrollHandle();
        assertEquals(View.VISIBLE, handle.getVisibility());

        // the handle taken by the finger and dropped halfway down the page
        float x = handle.getLeft() + handle.getWidth() / 2f;
        // A drag from the handle's centre down to half the view's height.
        stroke(pdfView, x, handle.getY() + handle.getHeight() / 2f, x, pdfView.getHeight() / 2f);
        // Halfway through five pages is page index 2, shown as 3/5.
        waitFor("the middle page", () -> pdfView.getCurrentPage() == 2);
        assertEquals("3/5", pageNum.getText().toString());

        // five seconds after the finger leaves it the handle and the page number go
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The handle becomes INVISIBLE while the page number group is GONE.
        assertEquals(View.INVISIBLE, handle.getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.pageNumGroup).getVisibility());

        // a reader who turns pages: the handle runs along the bottom and the page under it opens at the let-go
        AppSP.SP.put("PDF_READ_MODEL", false);
        // With PDF_READ_MODEL false the new reader turns pages instead of scrolling.
        PdfActivity paged = openReader(viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).get();
        PDFViewAnnotation pagedView = paged.findViewById(R.id.pdfViewGroup);
        View bottomHandle = (View) pagedView.getScrollHandle();
        assertEquals(View.VISIBLE, bottomHandle.getVisibility());
        // The handle's vertical centre; the drag runs along the bottom to mid-width.
        float y = bottomHandle.getTop() + bottomHandle.getHeight() / 2f;
        stroke(pagedView, bottomHandle.getX() + bottomHandle.getWidth() / 2f, y, pagedView.getWidth() / 2f, y);
        waitFor("the middle page", () -> pagedView.getCurrentPage() == 2);
        assertEquals("3/5", ((TextView) paged.findViewById(R.id.pageNum)).getText().toString());
    }

    /**
     * A tap on the page hides the top and bottom bars, and the next tap shows them again. Here the
     * read-aloud service really is bound.
     */
    @Test
    public void aTapOnThePageHidesTheBarsAndTheNextShowsThem() throws Exception {
        File pdf = samplePdf("bars.pdf", "One", "Two");
        // the read-aloud service the reader binds, served as the system would
        DeclaimService service = Robolectric.buildService(DeclaimService.class).create().get();
        // Binding the reader's service then returns this service's binder, rather than leaving it
        // unbound as openReader does.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DeclaimService.class), service.onBind(null));
        PdfActivity reader = Robolectric.buildActivity(PdfActivity.class,
                viewIntent(pdf).setClass(RuntimeEnvironment.getApplication(), PdfActivity.class)).setup().get();
        PDFViewAnnotation pdfView = reader.findViewById(R.id.pdfViewGroup);
        // The service's core shows it has received the document.
        waitFor("the document to load", () -> service.getCore() != null && pdfView.getPageCount() == 2);
        View top = reader.findViewById(R.id.topGroup);
        View bottom = reader.findViewById(R.id.bottomGroup);

        // A tap at the page's centre hides both bars.
        tap(pdfView, pdfView.getWidth() / 2f, pdfView.getHeight() / 2f);
        waitFor("the bars slid away", () -> top.getVisibility() == View.GONE && bottom.getVisibility() == View.GONE);
        tap(pdfView, pdfView.getWidth() / 2f, pdfView.getHeight() / 2f);
        waitFor("the bars back", () -> top.getVisibility() == View.VISIBLE && bottom.getVisibility() == View.VISIBLE);
    }
}
