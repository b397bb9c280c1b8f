/*
 * Exercises the files screens through the running app under Robolectric: tests write files under
 * the app folder or on external storage, seed the recent table where needed, start the app through
 * the agreement, then tap rows, menus and dialogs and check both the screen and what changed on
 * disk or in the tables. Lists are read by laying out their RecyclerView and matching row titles,
 * dialogs through ShadowDialog's latest dialog, and started screens by popping the application's
 * queue of started activities. The cloud tests first sign up and sign in on the loopback server
 * over HTTP, keep that token, and compare what the server holds with the local files. PrintService
 * shadows PrintManager and MediaStoreStandIn answers media-store queries, so printing and the
 * phone's file listing can be observed.
 */
package com.caldalia.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.dao.FileSyncDao;
import com.caldalia.reader.helper.RoomHelper;
import com.caldalia.reader.ui.checkmember.CheckMemberActivity;
import com.caldalia.reader.ui.cloud.CloudActivity;
import com.caldalia.reader.ui.convertall.ConvertAllActivity;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.utils.MyUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.caldalia.reader.entity.table.RecentlyReadTable;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.ui.filegroup.FileGroupFragment;
import com.caldalia.reader.ui.folder.Folder7Activity;
import com.caldalia.reader.ui.folder.Folder7Fragment;
import com.caldalia.reader.ui.image.ImageActivity;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.ui.move.MoveActivity;
import com.caldalia.reader.ui.pdfgroup.PdfActivity;
import com.caldalia.reader.ui.recently.RecentlyFragment;
import com.caldalia.reader.ui.searchfile.SearchFileActivity;
import com.caldalia.reader.utils.PermissionUtils;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


/**
 * The files part from the main screen: the Recent tab, the Files tab's folder levels and the picker, search, the
 * cloud, print and share, the "+" import and the shared dialogs, on files the tests make.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTest extends AppTest {
    /**
     * Clears, next to what AppTest's firstRun clears, the files state that outlives a test.
     */
    @Before
    public void forgetTheFilesState() {
        // Only the R and F tables are emptied; the bin's D table is not, so tests that leave bin
        // rows behind remove them themselves.
        WorkTableHelper.Companion.removeAllR();
        WorkTableHelper.Companion.removeAllF();
        // The selection and the file state held in statics, and the dialogs ShadowDialog has
        // recorded, would otherwise carry over from the previous test.
        GlobalData.selectDatas.clear();
        MyUtils.clearFileState();
        ShadowDialog.reset();
    }

    static void waitUntil(String what, BooleanSupplier done) throws Exception {
        boolean ok = false;
        // At most 200 checks, 25 ms apart, about five seconds in all; the loop stops at the first
        // check that holds.
        for (int i = 0; i < 200 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(25);
            // idle() runs only tasks already due; unlike ConversionTest.waitFor, it doesn't move
            // the looper clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On failure, the latest toast is added to the message.
        assertTrue(what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", ok);
    }

    static <T extends Fragment> T fragment(MyMainActivity main, Class<T> type) {
        // Searches only the fragments added to the activity's own manager; the first of the type
        // is returned, and null if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The row of a list whose title is the text given. */
    static View row(RecyclerView list, String title) {
        // Laid out at 1080 x 4000 so that more rows become children than fit on a screen; rows
        // past 4000 pixels still aren't found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            // An exact match on the title view; rows without one are skipped.
            if (t != null && title.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Intent nextStarted() {
        // Idles first, so that a start the tap posted has happened; then pops one intent, or null
        // when the queue is empty.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(View view) {
        // A missing view fails here as an assertion, before any tap is tried.
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recentTabOpensStarsRenamesAndRemovesFiles() throws Exception {
        // The files and their recent rows are added before the start, so that the Recent tab's
        // first load lists both.
        File pdf = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/report.pdf"), "report");
        File jpg = TestSupport.image(new File(GlobalData.appPath + "/我的文件/photo.jpg"), 40, 30, 0xff3366cc);
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(pdf.getPath(), 0));
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(jpg.getPath(), 0));
        MyMainActivity main = AppStartTest.startThroughAgreement();
        RecentlyFragment recent = fragment(main, RecentlyFragment.class);
        RecyclerView list = recent.getView().findViewById(R.id.recyclerView);
        waitUntil("both files listed", () -> row(list, "report.pdf") != null && row(list, "photo.jpg") != null);

        // A PDF row starts PdfActivity, an image row ImageActivity; each nextStarted() pops its
        // intent, so the next check sees the next start.
        click(row(list, "report.pdf"));
        assertEquals(PdfActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(row(list, "photo.jpg"));
        assertEquals(ImageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the file menu: star, then rename
        click(row(list, "report.pdf").findViewById(R.id.more));
        Dialog menu = ShadowDialog.getLatestDialog();
        // Starring writes one F row for the path.
        click(menu.findViewById(R.id.addStar));
        assertEquals(1, WorkTableHelper.Companion.queryByPathF(pdf.getPath()).size());

        click(row(list, "report.pdf").findViewById(R.id.more));
        // The menu's rename opens a second dialog, which is now the latest.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name)).setText("annual");
        // complete renames on disk: report.pdf becomes annual.pdf, its extension kept.
        click(rename.findViewById(R.id.complete));
        assertFalse(pdf.exists());
        assertTrue(new File(pdf.getParent(), "annual.pdf").isFile());

        // remove from the list: the table row goes, the file stays
        click(row(list, "photo.jpg").findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.removeRecently));
        // Removing from the list deletes the R row but not the file, and the row leaves the list.
        assertTrue(WorkTableHelper.Companion.queryByPathR(jpg.getPath()).isEmpty());
        assertTrue(jpg.isFile());
        assertEquals(null, row(list, "photo.jpg"));
        File renamed = new File(pdf.getParent(), "annual.pdf");
        // The rename carried the recent entry over to the new path.
        assertEquals(1, WorkTableHelper.Companion.queryByPathR(renamed.getPath()).size());

        // select mode from the more menu, then remove the selection from the list
        click(recent.getView().findViewById(R.id.more));
        // The more menu is a popup window, read as the application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.selectGroup));
        click(row(list, "annual.pdf"));
        // The remove bar in select mode belongs to the main screen (tab_select), not to the
        // fragment.
        click(main.findViewById(R.id.tab_select).findViewById(R.id.remove));
        assertTrue(WorkTableHelper.Companion.queryByPathR(renamed.getPath()).isEmpty());
        assertTrue(renamed.isFile());
    }

    @Test
    public void aFileOpenedFromMyFilesIsListedInRecentOnReturn() throws Exception {
        // Not put in the recent table: only opening it should place it there.
        TestSupport.image(new File(GlobalData.appPath + "/我的文件/seen.jpg"), 40, 30, 0xff3366cc);
        MyMainActivity main = AppStartTest.startThroughAgreement();
        RecyclerView recent = fragment(main, RecentlyFragment.class).getView().findViewById(R.id.recyclerView);
        RecyclerView files = openMyFiles(main).getView().findViewById(R.id.RecyclerView);
        waitUntil("listed in 我的文件", () -> row(files, "seen.jpg") != null);
        click(row(files, "seen.jpg"));
        Intent open = nextStarted();
        assertEquals(ImageActivity.class.getName(), open.getComponent().getClassName());
        // Setting up the image screen with the started intent records the file; the Recent tab
        // must then list it.
        Robolectric.buildActivity(ImageActivity.class, open).setup();
        waitUntil("listed in 最近", () -> row(recent, "seen.jpg") != null);
    }

    @Test
    public void theFileMenuLinksToConversionBehindTheMemberGate() throws Exception {
        File pdf = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/to-word.pdf"), "words");
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(pdf.getPath(), 0));
        MyMainActivity main = AppStartTest.startThroughAgreement();
        RecyclerView list = fragment(main, RecentlyFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("listed", () -> row(list, "to-word.pdf") != null);
        // A non-member for the first tap, so the menu's convert meets the member gate.
        TestSupport.signInAs(false);
        click(row(list, "to-word.pdf").findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.convert));
        assertEquals(CheckMemberActivity.class.getName(), nextStarted().getComponent().getClassName());

        TestSupport.signInAs(true);
        click(row(list, "to-word.pdf").findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.convert));
        // Each check pops one intent, so the check passes only when the conversion screen's start
        // comes out carrying this file as CONVERT_DATA; any start before it is dropped.
        waitUntil("the conversion screen", () -> {
            Intent next = nextStarted();
            return next != null && ConvertAllActivity.class.getName().equals(next.getComponent().getClassName())
                    && pdf.getPath().equals(((FileItemData) next.getParcelableExtra("CONVERT_DATA")).getPath());
        });
    }

    /** Opens 我的文件 from the Files tab; returns its page. */
    static Folder7Fragment openMyFiles(MyMainActivity main) {
        // Taps the myFiles entry on the Files tab, then takes the folder page it adds.
        click(fragment(main, FileGroupFragment.class).getView().findViewById(R.id.myFiles));
        return topFolder(main);
    }

    /**
     * Keeps the last Folder7Fragment in the manager's list rather than the first; null if there is
     * none.
     */
    static Folder7Fragment topFolder(MyMainActivity main) {
        Folder7Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Folder7Fragment) {
                top = (Folder7Fragment) f;
            }
        }
        return top;
    }

    /** The more menu of a folder page, or of a screen with nav_more. */
    static View moreMenu(View page) {
        // Taps nav_more and returns the popup's content view, where the sort, view, new-folder and
        // select entries are.
        click(page.findViewById(R.id.nav_more));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static List<String> titles(RecyclerView list) {
        // Called only to lay the list out; its result is dropped.
        row(list, "");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            // Every laid-out row is expected to have a title view; the titles come in child order.
            titles.add(t.getText().toString());
        }
        return titles;
    }

    /** Select mode from the more menu, then the rows given. */
    static void select(View page, RecyclerView list, String... rows) {
        // Enters select mode, then taps each named row to add it to the selection.
        click(moreMenu(page).findViewById(R.id.selectGroup));
        for (String r : rows) {
            click(row(list, r));
        }
    }

    static void confirm() {
        // Taps button3 of the latest dialog, which these tests use to agree to a delete, a
        // recovery or an overwrite.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button3));
    }

    @Test
    public void myFilesSortsMakesAFolderAndMovesAFileThroughThePicker() throws Exception {
        // Three pages against one make a-big.pdf the larger file, so the order by size puts
        // b-small.pdf first and the order by name puts a-big.pdf first.
        File big = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/a-big.pdf"), "one", "two", "three");
        File small = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/b-small.pdf"), "one");
        // Fixed modification times keep any order by date the same from run to run.
        big.setLastModified(1_600_000_000_000L);
        small.setLastModified(1_700_000_000_000L);
        MyMainActivity main = AppStartTest.startThroughAgreement();
        View page = openMyFiles(main).getView();
        RecyclerView list = page.findViewById(R.id.RecyclerView);
        waitUntil("the files listed", () -> row(list, "b-small.pdf") != null);

        click(moreMenu(page).findViewById(R.id.sizeGroup));
        // Smallest first puts b-small.pdf before a-big.pdf; the order by name then reverses that.
        waitUntil("smallest first", () -> titles(list).indexOf("b-small.pdf") < titles(list).indexOf("a-big.pdf"));
        click(moreMenu(page).findViewById(R.id.nameGroup));
        waitUntil("by name", () -> titles(list).indexOf("a-big.pdf") < titles(list).indexOf("b-small.pdf"));
        // The sort mode is stored in AppSP: after the sort by name, PAGE_SORT_MODEL holds 1.
        assertEquals(1, AppSP.SP.getInt("PAGE_SORT_MODEL", 0));
        click(moreMenu(page).findViewById(R.id.listGroup));
        // The list-view choice is stored as PAGE_LIST_MODEL.
        assertTrue(AppSP.SP.getBoolean("PAGE_LIST_MODEL", false));

        click(moreMenu(page).findViewById(R.id.newFolderGroup));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_text)).setText("Archive");
        click(input.findViewById(R.id.input_sure));
        // The folder is made on disk and listed at once.
        assertTrue(new File(GlobalData.appPath + "/我的文件/Archive").isDirectory());
        assertNotNull(row(list, "Archive"));

        select(page, list, "b-small.pdf");
        click(page.findViewById(R.id.move));
        // The move button starts the MoveActivity picker.
        Intent pick = nextStarted();
        assertEquals(MoveActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(MoveActivity.class, pick).setup().get();
        RecyclerView folders = picker.findViewById(R.id.RecyclerView);
        waitUntil("the picker lists the folder", () -> row(folders, "Archive") != null);
        // Runs a second of delayed work on the picker before its folder row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(row(folders, "Archive"));
        // Tapping a folder in the picker starts a nested picker for that folder.
        Activity inner = Robolectric.buildActivity(MoveActivity.class, nextStarted()).setup().get();
        click(inner.findViewById(R.id.move));
        // After the move, both pickers finish.
        waitUntil("the pickers close once moved", () -> inner.isFinishing() && picker.isFinishing());
        assertTrue(new File(GlobalData.appPath + "/我的文件/Archive/b-small.pdf").isFile());
        // Moved, not copied: the source is gone.
        assertFalse(small.exists());
        waitUntil("the list follows", () -> row(list, "b-small.pdf") == null);
    }

    @Test
    public void deletedFilesGoToTheBinWithUndoAndComeBackOrGoForGood() throws Exception {
        File pdf = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/old.pdf"), "old");
        MyMainActivity main = AppStartTest.startThroughAgreement();
        View page = openMyFiles(main).getView();
        RecyclerView list = page.findViewById(R.id.RecyclerView);
        waitUntil("listed", () -> row(list, "old.pdf") != null);

        select(page, list, "old.pdf");
        // remove asks first; confirm() agrees.
        click(page.findViewById(R.id.remove));
        confirm();
        // A delete moves the file to the bin: it leaves its folder, and the D table holds one row.
        waitUntil("in the bin", () -> !pdf.exists() && WorkTableHelper.Companion.queryForAllD().size() == 1);
        // The undo control is looked up on the main window's decor view, outside the folder page.
        click(main.getWindow().getDecorView().findViewById(R.id.operation));
        // Undo puts the file back and removes its bin row.
        waitUntil("undone", () -> pdf.isFile() && WorkTableHelper.Companion.queryForAllD().isEmpty());

        waitUntil("listed again", () -> row(list, "old.pdf") != null);
        select(page, list, "old.pdf");
        click(page.findViewById(R.id.remove));
        confirm();
        waitUntil("in the bin", () -> !pdf.exists() && WorkTableHelper.Companion.queryForAllD().size() == 1);
        // myTrash opens the bin as a further folder page, found with topFolder().
        click(fragment(main, FileGroupFragment.class).getView().findViewById(R.id.myTrash));
        View bin = topFolder(main).getView();
        RecyclerView binList = bin.findViewById(R.id.RecyclerView);
        waitUntil("the bin lists it", () -> row(binList, "old.pdf") != null);
        select(bin, binList, "old.pdf");
        // rescover_group recovers the selection once confirmed.
        click(bin.findViewById(R.id.rescover_group));
        confirm();
        waitUntil("recovered", () -> pdf.isFile() && WorkTableHelper.Companion.queryForAllD().isEmpty());

        // nav_back leaves the bin for the 我的文件 page, whose list is used again below.
        click(bin.findViewById(R.id.nav_back));
        waitUntil("back in 我的文件", () -> row(list, "old.pdf") != null);
        select(page, list, "old.pdf");
        click(page.findViewById(R.id.remove));
        confirm();
        waitUntil("in the bin", () -> WorkTableHelper.Companion.queryForAllD().size() == 1);
        // getdPath is where the binned copy lies; the delete-for-good check needs it.
        String binned = WorkTableHelper.Companion.queryForAllD().get(0).getdPath();
        click(fragment(main, FileGroupFragment.class).getView().findViewById(R.id.myTrash));
        View bin2 = topFolder(main).getView();
        RecyclerView binList2 = bin2.findViewById(R.id.RecyclerView);
        waitUntil("the bin lists it", () -> row(binList2, "old.pdf") != null);
        select(bin2, binList2, "old.pdf");
        click(bin2.findViewById(R.id.deleted_group));
        confirm();
        // Deleted for good: the binned copy and its row both go, and the original stays absent.
        waitUntil("gone for good", () -> !new File(binned).exists() && WorkTableHelper.Companion.queryForAllD().isEmpty());
        assertFalse(pdf.exists());
    }

    @Test
    public void undoBringsBackTheFileJustDeletedNotOneDeletedBefore() throws Exception {
        File older = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/older.pdf"), "older");
        File newer = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/newer.pdf"), "newer");
        MyMainActivity main = AppStartTest.startThroughAgreement();
        View page = openMyFiles(main).getView();
        RecyclerView list = page.findViewById(R.id.RecyclerView);
        waitUntil("listed", () -> row(list, "older.pdf") != null && row(list, "newer.pdf") != null);
        select(page, list, "older.pdf");
        click(page.findViewById(R.id.remove));
        confirm();
        waitUntil("in the bin", () -> !older.exists() && WorkTableHelper.Companion.queryForAllD().size() == 1);

        select(page, list, "newer.pdf");
        click(page.findViewById(R.id.remove));
        confirm();
        // Two separate deletes leave two bin rows.
        waitUntil("in the bin", () -> !newer.exists() && WorkTableHelper.Companion.queryForAllD().size() == 2);
        click(main.getWindow().getDecorView().findViewById(R.id.operation));
        // Undo restores just one, the newer file deleted last, and the older stays in the bin.
        waitUntil("undone", () -> WorkTableHelper.Companion.queryForAllD().size() == 1);
        assertTrue(newer.isFile());
        assertFalse(older.exists());
        // The D table isn't cleared before each test, so the older file's row is removed here.
        WorkTableHelper.Companion.queryForAllD().forEach(WorkTableHelper.Companion::removeD);
    }

    @Test
    public void searchFindsFilesByNameInTheFolderAndOpensOne() throws Exception {
        TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/plan-2024.pdf"), "plan");
        // Inside the Archive subfolder, so the search must reach below the folder it starts from.
        TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/Archive/plan-old.pdf"), "old plan");
        // budget.pdf doesn't match and must stay out of the results.
        TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/budget.pdf"), "budget");
        MyMainActivity main = AppStartTest.startThroughAgreement();
        View page = openMyFiles(main).getView();
        click(page.findViewById(R.id.nav_search));
        Intent search = nextStarted();
        assertEquals(SearchFileActivity.class.getName(), search.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SearchFileActivity.class, search).setup().get();
        ((EditText) screen.findViewById(R.id.edit)).setText("plan");
        // The search runs on the icon tap.
        click(screen.findViewById(R.id.search_icon));
        ViewGroup groups = screen.findViewById(R.id.search_frame);
        // Results come as groups added to search_frame; one group is expected here.
        waitUntil("a group of results", () -> groups.getChildCount() == 1);
        RecyclerView found = groups.getChildAt(0).findViewById(R.id.RecyclerView);
        List<String> titles = titles(found);
        assertEquals(2, titles.size());
        assertTrue(titles.contains("plan-2024.pdf") && titles.contains("plan-old.pdf"));
        // The count text must show two results.
        assertTrue(AppStartTest.visibleTexts(screen.getWindow().getDecorView()).contains("2个结果"));

        // sort by name, then the same again for the other direction
        for (int i = 0; i < 2; i++) {
            // Two taps of the name option: the first sorts by name, the second reverses it, which
            // gives the descending order awaited below.
            click(screen.findViewById(R.id.sort));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.name_group));
        }
        // The group's list is looked up afresh from search_frame on each check.
        waitUntil("by name, descending", () -> titles(((ViewGroup) screen.findViewById(R.id.search_frame)).getChildAt(0)
                .findViewById(R.id.RecyclerView)).equals(java.util.Arrays.asList("plan-old.pdf", "plan-2024.pdf")));

        // thumbnail switches the view; the list is looked up again before a row is tapped.
        click(screen.findViewById(R.id.thumbnail));
        RecyclerView asList = ((ViewGroup) screen.findViewById(R.id.search_frame)).getChildAt(0).findViewById(R.id.RecyclerView);
        click(row(asList, "plan-old.pdf"));
        Intent open = nextStarted();
        // Opening a result starts the PDF reader.
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
    }

    /** Stands in for the device's print service: keeps the job that the app hands to the print framework. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static, so tests read them without a handle on the shadow; they hold what the last
         * print() was given.
         */
        static String job;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            job = name;
            adapter = documentAdapter;
            return null;
        }
    }

    @Test
    @Config(shadows = PrintService.class)
    public void aFileIsPrintedThroughThePrintFrameworkAndSharedThroughTheShareSheet() throws Exception {
        // In the phone's Download folder, outside the app folder.
        File pdf = TestSupport.pdf(new File(Environment.getExternalStorageDirectory(), "Download/print-me.pdf"), "page one", "page two");
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(pdf.getPath(), 1));
        MyMainActivity main = AppStartTest.startThroughAgreement();
        RecyclerView list = fragment(main, RecentlyFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("listed", () -> row(list, "print-me.pdf") != null);

        click(row(list, "print-me.pdf").findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.print));
        // A job has been handed over once the adapter is set.
        waitUntil("a print job", () -> PrintService.adapter != null);
        // The job is named after the file.
        assertEquals("print-me.pdf", PrintService.job);
        // A4 at 300 dpi with no margins, the kind of attributes a print service passes to
        // onLayout.
        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("r", "r", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // Drives the adapter as the print framework would: onStart, then onLayout with these
        // attributes; onWrite isn't called.
        PrintService.adapter.onStart();
        // No old attributes and no extras; the callback keeps the info the adapter reports.
        PrintService.adapter.onLayout(null, a4, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
                info[0] = documentInfo;
            }
        }, null);
        waitUntil("laid out", () -> info[0] != null);
        // Two pages, one for each text the file was made with.
        assertEquals(2, info[0].getPageCount());

        // share: the system share sheet with the file's content uri
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName chooser = new ComponentName("android", "android.ChooserActivity");
        pm.addActivityIfNotPresent(chooser);
        IntentFilter chooses = new IntentFilter(Intent.ACTION_CHOOSER);
        chooses.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(chooser, chooses);
        click(row(list, "print-me.pdf").findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share));
        Intent sheet = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content uri of the app's file provider, not as a file uri.
        assertEquals("com.caldalia.reader.sdcardFileProvider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/Download/print-me.pdf"));
    }

    @Test
    @Config(shadows = PrintService.class)
    public void aProtectedFileAsksForItsPasswordInTheSharedDialogBeforePrinting() throws Exception {
        // The plain source sits in the cache folder; only the protected copy is in 我的文件.
        File plain = TestSupport.pdf(new File(GlobalData.cachePath, "plain.pdf"), "secret page");
        File locked = new File(GlobalData.appPath + "/我的文件/locked.pdf");
        try (PDDocument doc = PDDocument.load(plain)) {
            // The owner and user passwords differ; the user password opens the file, and it is the
            // one typed below.
            doc.protect(new StandardProtectionPolicy("owner-pw", "open-pw", new AccessPermission()));
            doc.save(locked);
        }
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(locked.getPath(), 0));
        // The shadow's adapter is static, so it is cleared here to tell a new job from one an
        // earlier test left.
        PrintService.adapter = null;
        MyMainActivity main = AppStartTest.startThroughAgreement();
        RecyclerView list = fragment(main, RecentlyFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("listed", () -> row(list, "locked.pdf") != null);
        click(row(list, "locked.pdf").findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.print));
        waitUntil("the password asked", () -> ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.password)).setText("wrong");
        // rightButton submits the password.
        click(ask.findViewById(R.id.rightButton));
        // A wrong password shows errorMsg, keeps the dialog up and starts no print job.
        waitUntil("a wrong password is refused", () -> ask.findViewById(R.id.errorMsg).getVisibility() == View.VISIBLE);
        assertTrue(ask.isShowing());
        assertEquals(null, PrintService.adapter);
        ((EditText) ask.findViewById(R.id.password)).setText("open-pw");
        click(ask.findViewById(R.id.rightButton));
        // The right password closes the dialog and hands a job to the print framework.
        waitUntil("printed once the password is right", () -> PrintService.adapter != null);
        assertFalse(ask.isShowing());
    }

    /** Stands in for the device's media store, which lists the files on shared storage. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * The paths the provider lists; static, so the test can fill them before the app queries.
         */
        static final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One DATA column and one row per path, whatever uri, projection, selection or order
            // the query asks for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
            for (String f : files) {
                cursor.addRow(new Object[]{f});
            }
            return cursor;
        }

        /**
         * Only query is used; getType, insert, delete and update change nothing and return null or
         * 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theAddSheetImportsAPhoneFileIntoMyFiles() throws Exception {
        File phone = TestSupport.pdf(new File(Environment.getExternalStorageDirectory(), "Download/contract.pdf"), "contract");
        // Cleared, since the static list outlives a test.
        MediaStoreStandIn.files.clear();
        MediaStoreStandIn.files.add(phone.getPath());
        // Registers the provider under the media store's authority, so that queries to MediaStore
        // uris reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permissions listed in PermissionUtils.permissionsGroup2.
        shadowOf(app).grantPermissions(PermissionUtils.permissionsGroup2);
        // Makes the external storage directory known to the shadow environment.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // All-files access starts refused (MODE_IGNORED), which drives the app to its settings
        // screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MyMainActivity main = AppStartTest.startThroughAgreement();
        click(main.findViewById(R.id.addPdf));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.file));
        Intent phoneFiles = nextStarted();
        assertEquals(Folder7Activity.class.getName(), phoneFiles.getComponent().getClassName());
        ActivityController<Folder7Activity> controller = Robolectric.buildActivity(Folder7Activity.class, phoneFiles).setup();
        Activity screen = controller.get();
        // the storage permission flow: without all-files access the app opens its setting
        Intent setting = nextStarted();
        // The app starts the all-files access setting.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, setting.getAction());
        // The user's grant: the op is allowed first, and then the settings result is delivered to
        // the screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(setting, Activity.RESULT_OK, null);
        // Pausing and resuming lets the screen check the permission again and list the phone's
        // files.
        controller.pause().resume();
        View page = screen.findViewById(R.id.frame);
        RecyclerView list = page.findViewById(R.id.RecyclerView);
        waitUntil("the phone's document listed", () -> row(list, "contract.pdf") != null);

        select(page, list, "contract.pdf");
        // copy opens the picker; its move button confirms where to put the file.
        click(page.findViewById(R.id.copy));
        Intent pick = nextStarted();
        Activity picker = Robolectric.buildActivity(MoveActivity.class, pick).setup().get();
        click(picker.findViewById(R.id.move));
        // The picker is confirmed without choosing a folder, so the copy goes to the folder it
        // opens on, 我的文件.
        File imported = new File(GlobalData.appPath + "/我的文件/contract.pdf");
        waitUntil("the picker closes once copied", picker::isFinishing);
        assertTrue(imported.isFile());
        // The same size as the source, which stays in Download: a copy, not a move.
        assertEquals(phone.length(), imported.length());
        assertTrue(phone.isFile());
    }

    @Test
    public void aFolderPageKeepsOneFolderListWhenTurned() throws Exception {
        TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/Archive/old.pdf"), "old");
        AppStartTest.startThroughAgreement();
        // FOLDER_MODE 1 with Archive as the data; the file written under Archive first makes the
        // folder exist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Folder7Activity.class).putExtra(Folder7Activity.FOLDER_MODE, 1)
                .putExtra(Folder7Activity.FOLDER_DATA, (android.os.Parcelable) new FileItemData(GlobalData.appPath + "/我的文件/Archive", "Archive"));
        ActivityController<Folder7Activity> controller = Robolectric.buildActivity(Folder7Activity.class, intent).setup();
        // recreate() destroys and rebuilds the activity as a rotation does, and the fragment
        // manager restores its fragments, so a page the activity added again in onCreate would
        // make two.
        controller.recreate();
        // Exactly one folder page must remain after the rebuild.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Folder7Fragment).count());
    }

    // ---------------------------------------------------------------- the cloud, on the server stand-in

    /** Signs up and in on the server stand-in; the device keeps its session. A member, as only a test may make. */
    static String signInToTheCloud(String email) throws Exception {
        // Asks the server to send a code to the address, reads it back with server.sentCode, and
        // registers with that code.
        http("POST", "/third/email/code", "email=" + email, null);
        http("POST", "/third/email/register", "email=" + email + "&code=" + server.sentCode(email) + "&password=secret1", null);
        // Logging in returns the session token under data.token.
        JsonObject login = JsonParser.parseString(new String(http("POST", "/third/login",
                "type=email&username=" + email + "&password=secret1", null), StandardCharsets.UTF_8)).getAsJsonObject();
        String token = login.getAsJsonObject("data").get("token").getAsString();
        // A member locally, and then the token is stored as the app's session.
        TestSupport.signInAs(true);
        UserSP.saveToken(token);
        return token;
    }

    /** The start refreshes the user from the server, which makes nobody a member; the test makes them one again. */
    static void stayAMember(String token, String email) throws Exception {
        // Waits until the refresh has replaced the stored user (its name becomes the email), and
        // only then restores the member flag and the token; set earlier, the refresh would
        // overwrite them.
        waitUntil("refreshed", () -> email.equals(UserSP.getUserInfo().get().getUser().getName()));
        TestSupport.signInAs(true);
        UserSP.saveToken(token);
    }

    static byte[] http(String method, String path, String form, String token) throws Exception {
        // Absolute URLs, such as those the server hands out for downloads and pages, are used as
        // given; other paths go to the loopback server.
        HttpURLConnection http = (HttpURLConnection) new URL(path.startsWith("http") ? path
                : "http://127.0.0.1:" + server.port() + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            // The token is sent as the whole Cookie header.
            http.setRequestProperty("Cookie", token);
        }
        if (form != null) {
            // A form body, when given, is sent as url-encoded; its values aren't encoded here, so
            // callers pass them ready to send.
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Answers of HTTP 400 and above are read from the error stream, so callers get the
        // server's body for refusals as well instead of an exception.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return in.readAllBytes();
        }
    }

    static JsonObject data(byte[] answer) {
        // Unwraps the "data" object of the server's JSON answer.
        return JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }

    /** What the cloud holds under a file uid, fetched as the app fetches it. */
    static byte[] cloudCopy(String token, String fileUid) throws Exception {
        // The download-token call's data is a URL; the bytes come from a second GET of that URL,
        // sent without the cookie.
        String url = JsonParser.parseString(new String(http("GET", "/xdcs/v1/api/download/token?fileUid=" + fileUid, null, token),
                StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
        return http("GET", url, null, null);
    }

    /** Another device of the same account replaces a cloud file, as the app uploads. */
    static void uploadFromAnotherDevice(String token, String cloudPath, byte[] content) throws Exception {
        // overwrite=1 replaces a file already at that cloud path, and the size is the content's
        // length.
        JsonObject ticket = data(http("GET", "/xdcs/v1/api/upload/token?overwrite=1&path="
                + URLEncoder.encode(cloudPath, "UTF-8") + "&size=" + content.length, null, token));
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Each pair is a form field's name and the ticket field that its value comes from.
        String[][] fields = {{"OSSAccessKeyId", "accessid"}, {"Signature", "signature"}, {"policy", "policy"}, {"key", "key"}};
        for (String[] f : fields) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n"
                    + ticket.get(f[1]).getAsString() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The file part comes last, after the four signed fields.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"f\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(content);
        // The closing boundary ends the multipart body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // The upload goes to the host the ticket names, not to the API paths used above.
        HttpURLConnection http = (HttpURLConnection) new URL(ticket.get("host").getAsString()).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        http.getOutputStream().write(body.toByteArray());
        // The upload passes only on HTTP 200.
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void aFileSyncsToTheCloudFromItsMenuAndAConflictKeepsTheChosenSide() throws Exception {
        // Signed in before the start, so that the app opens with the cloud account's session.
        String token = signInToTheCloud("sync@example.com");
        File pdf = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/synced.pdf"), "version one");
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(pdf.getPath(), 0));
        MyMainActivity main = AppStartTest.startThroughAgreement();
        // Waits out the start's refresh of the user, then makes them a member again.
        stayAMember(token, "sync@example.com");
        RecyclerView list = fragment(main, RecentlyFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("listed", () -> row(list, "synced.pdf") != null);

        click(row(list, "synced.pdf").findViewById(R.id.more));
        Dialog menu = ShadowDialog.getLatestDialog();
        // Polled: the test takes a visible syncImg as "not synced yet".
        waitUntil("not synced yet", () -> menu.findViewById(R.id.syncImg).getVisibility() == View.VISIBLE);
        click(menu.findViewById(R.id.syncImg));
        FileSyncDao dao = RoomHelper.getInstance(RuntimeEnvironment.getApplication()).getFileSyncDao();
        // The sync is recorded in the Room sync table under the local path and token; its file uid
        // is how the cloud copy is fetched.
        waitUntil("synced", () -> dao.getTableByLocal(pdf.getPath(), token) != null);
        String uid = dao.getTableByLocal(pdf.getPath(), token).getFileUid();
        // The cloud must hold, byte for byte, what is on disk.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), cloudCopy(token, uid));
        menu.dismiss();

        // both sides change: the cloud from another device, the file here
        uploadFromAnotherDevice(token, "/我的文件/synced.pdf", "cloud version".getBytes(StandardCharsets.UTF_8));
        TestSupport.pdf(pdf, "version two, edited here");
        // A modification time a minute ahead marks the local side as changed after the sync.
        pdf.setLastModified(System.currentTimeMillis() + 60_000);
        click(row(list, "synced.pdf").findViewById(R.id.more));
        Dialog again = ShadowDialog.getLatestDialog();
        // Opening the menu again checks the file; the wait takes state 5 in FileSyncStateMap as
        // the conflict.
        waitUntil("the conflict found", () -> GlobalData.FileSyncStateMap.get(pdf.getPath()) != null
                && GlobalData.FileSyncStateMap.get(pdf.getPath()).state == 5);
        click(again.findViewById(R.id.syncImg));
        // localCover keeps the local side and overwrites the cloud.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.localCover));
        byte[] local = Files.readAllBytes(pdf.toPath());
        waitUntil("the local side kept in the cloud", () -> {
            // cloudCopy may fail while the upload is under way; that counts as not yet.
            try {
                return java.util.Arrays.equals(local, cloudCopy(token, uid));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void theCloudPageDownloadsOpensAndSharesALinkThroughTheBridge() throws Exception {
        String token = signInToTheCloud("page@example.com");
        uploadFromAnotherDevice(token, "/我的文件/shared.pdf", Files.readAllBytes(
                TestSupport.pdf(new File(GlobalData.cachePath, "src.pdf"), "shared").toPath()));
        // The cloud page's HTML names each file's uid in a downloadCloudFile('…') call.
        String listing = new String(http("GET", "/xdcs/cloud", null, token), StandardCharsets.UTF_8);
        // For downloadCloudFile('u1'), for example, at points at the u, and the substring up to
        // the next quote gives u1; only the first file's uid is taken.
        int at = listing.indexOf("downloadCloudFile('") + "downloadCloudFile('".length();
        String uid = listing.substring(at, listing.indexOf('\'', at));
        MyMainActivity main = AppStartTest.startThroughAgreement();
        click(fragment(main, FileGroupFragment.class).getView().findViewById(R.id.myCloud));
        Intent open = nextStarted();
        assertEquals(CloudActivity.class.getName(), open.getComponent().getClassName());
        Activity cloud = Robolectric.buildActivity(CloudActivity.class, open).setup().get();
        WebView web = cloud.findViewById(R.id.webview);
        // The page the web view loaded, fetched with the cookie CookieManager holds for it, must
        // list the file.
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(new String(http("GET", page, null, CookieManager.getInstance().getCookie(page)), StandardCharsets.UTF_8)
                .contains("shared.pdf"));
        // The object the page's script calls as window.android; its methods are invoked
        // reflectively, as the script would call them.
        Object bridge = shadowOf(web).getJavascriptInterface("android");

        // download and open: the file comes into 我的文件 and the reader is started
        bridge.getClass().getMethod("downloadCloudFile", String.class).invoke(bridge, uid);
        // The download lands in 我的文件 under the cloud file's name.
        File local = new File(GlobalData.appPath + "/我的文件/shared.pdf");
        waitUntil("downloaded", local::isFile);
        FileSyncDao dao = RoomHelper.getInstance(RuntimeEnvironment.getApplication()).getFileSyncDao();
        // The download is recorded against the file uid and the token.
        waitUntil("recorded", () -> dao.getTableByFileUid(uid, token) != null);
        // Each check pops a started intent until the reader's comes out.
        waitUntil("opened", () -> {
            Intent next = nextStarted();
            return next != null && PdfActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // share: a link with a password, then its validity changed, then the link cancelled
        bridge.getClass().getMethod("shareCloudFile", String.class).invoke(bridge, uid);
        // Sharing opens the share dialog, whose link entry then asks what kind of link to make.
        waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.link) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.link));
        waitUntil("the link kind asked", () -> ShadowDialog.getLatestDialog().findViewById(R.id.creat) != null);
        Dialog kind = ShadowDialog.getLatestDialog();
        // encryptGroup chooses a password-protected link; creat makes it.
        click(kind.findViewById(R.id.encryptGroup));
        click(kind.findViewById(R.id.creat));
        waitUntil("the link made", () -> ShadowDialog.getLatestDialog().findViewById(R.id.url) != null);
        Dialog link = ShadowDialog.getLatestDialog();
        String secret = ((TextView) link.findViewById(R.id.pwd)).getText().toString();
        // The password shown has four characters and equals the secret the server stored.
        assertEquals(4, secret.length());
        JsonObject share = data(http("GET", "/xdcs/v1/api/share/read?shareUid=" + uid, null, token));
        assertEquals(secret, share.get("secret").getAsString());
        // The link shown ends with the share's uid.
        assertTrue(((TextView) link.findViewById(R.id.url)).getText().toString().endsWith(share.get("shareUid").getAsString()));

        click(link.findViewById(R.id.deadline));
        // The validity is set to forever; the server's expiredAt must then equal the fixed value
        // the wait compares.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.foreverDayGroup));
        waitUntil("forever", () -> data(uncheckedHttp("/xdcs/v1/api/share/read?shareUid=" + uid, token))
                .get("expiredAt").getAsLong() == 4070880000L);
        // cancel deletes the link, after which the server answers with its not-found message.
        click(link.findViewById(R.id.cancel));
        waitUntil("the link cancelled", () -> new String(uncheckedHttp("/xdcs/v1/api/share/read?shareUid=" + uid, token),
                StandardCharsets.UTF_8).contains("分享信息不存在"));

        // upload: a file picked with the picker goes up into the folder the page names
        TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/upload-me.pdf"), "up");
        // The page names the root folder "/" as the upload target, and the picker opens.
        bridge.getClass().getMethod("uploadToCloud", String.class).invoke(bridge, "/");
        Intent pick = nextStarted();
        assertEquals(MoveActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(MoveActivity.class, pick).setup().get();
        RecyclerView mine = picker.findViewById(R.id.RecyclerView);
        waitUntil("the picker lists the file", () -> row(mine, "upload-me.pdf") != null);
        click(row(mine, "upload-me.pdf"));
        click(picker.findViewById(R.id.move));
        // The cloud listing then holds the uploaded path.
        waitUntil("uploaded", () -> new String(uncheckedHttp("/xdcs/cloud", token), StandardCharsets.UTF_8).contains("/upload-me.pdf"));

        // The page closes the screen through the bridge.
        bridge.getClass().getMethod("closeCloudPage", String.class).invoke(bridge, "");
        waitUntil("closed", cloud::isFinishing);
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheCloudPage() throws Exception {
        // Signed in, so that the cloud page opens for an account.
        signInToTheCloud("links@example.com");
        MyMainActivity main = AppStartTest.startThroughAgreement();
        click(fragment(main, FileGroupFragment.class).getView().findViewById(R.id.myCloud));
        Activity cloud = Robolectric.buildActivity(CloudActivity.class, nextStarted()).setup().get();
        WebView web = cloud.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // Calls the web view's client directly, as a link tap in the page would.
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, "https://www.example.org/help");
        // A link to another site isn't loaded in the web view; an ACTION_VIEW intent for it goes
        // out instead.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        Intent out = nextStarted();
        assertNotNull(out);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://www.example.org/help", out.getDataString());

        // A URL of the page itself, with a query added, loads inside the web view.
        client.shouldOverrideUrlLoading(web, page + "?folder=/");
        assertEquals(page + "?folder=/", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Wraps http() for lambdas, which can't throw checked exceptions.
     */
    private static byte[] uncheckedHttp(String path, String token) {
        try {
            return http("GET", path, null, token);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void refusalsLeaveFilesAsTheyWereOrAskBeforeOverwriting() throws Exception {
        String token = signInToTheCloud("refuse@example.com");
        File taken = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/taken.pdf"), "mine");
        File other = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/other.pdf"), "other one");
        // The other file's size beforehand, to show that the refused rename didn't overwrite it.
        long otherSize = other.length();
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(taken.getPath(), 0));
        // A cloud file already sits at the same path, so the sync below meets it.
        uploadFromAnotherDevice(token, "/我的文件/taken.pdf", "theirs".getBytes(StandardCharsets.UTF_8));
        MyMainActivity main = AppStartTest.startThroughAgreement();
        RecyclerView list = fragment(main, RecentlyFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("listed", () -> row(list, "taken.pdf") != null);

        // a rename to a name in use is refused, and the popup stays for another name
        click(row(list, "taken.pdf").findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name)).setText("other");
        // With the extension kept, "other" gives other.pdf, which exists: the rename is refused
        // and the dialog stays up.
        click(rename.findViewById(R.id.complete));
        assertTrue(rename.isShowing());
        assertTrue(taken.isFile());
        assertEquals(otherSize, other.length());
        // Dismissed by hand, since the refusal left it open.
        rename.dismiss();

        // syncing onto a cloud file of the same name asks first, then overwrites it
        click(row(list, "taken.pdf").findViewById(R.id.more));
        Dialog menu = ShadowDialog.getLatestDialog();
        waitUntil("not synced yet", () -> menu.findViewById(R.id.syncImg).getVisibility() == View.VISIBLE);
        click(menu.findViewById(R.id.syncImg));
        waitUntil("asked", () -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
            // The dialog titled 云端文件已存在 asks before overwriting; confirm() agrees.
            return title != null && "云端文件已存在".equals(title.getText().toString());
        });
        confirm();
        FileSyncDao dao = RoomHelper.getInstance(RuntimeEnvironment.getApplication()).getFileSyncDao();
        waitUntil("synced", () -> dao.getTableByLocal(taken.getPath(), token) != null);
        // After the overwrite, the cloud holds the local bytes.
        assertArrayEquals(Files.readAllBytes(taken.toPath()), cloudCopy(token, dao.getTableByLocal(taken.getPath(), token).getFileUid()));

        // a folder name with a slash is refused in place
        View page = openMyFiles(main).getView();
        click(moreMenu(page).findViewById(R.id.newFolderGroup));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_text)).setText("a/b");
        // input_sure with a slash in the name.
        click(input.findViewById(R.id.input_sure));
        // The error shows in the dialog, and no folder named a is made.
        assertEquals(View.VISIBLE, input.findViewById(R.id.input_error).getVisibility());
        assertFalse(new File(GlobalData.appPath + "/我的文件/a").exists());
    }
}
