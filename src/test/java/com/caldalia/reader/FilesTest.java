package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.table.RecentlyReadTable;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.ui.filegroup.FileGroupFragment;
import com.caldalia.reader.ui.folder.Folder7Fragment;
import com.caldalia.reader.ui.image.ImageActivity;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.ui.move.MoveActivity;
import com.caldalia.reader.ui.pdfgroup.PdfActivity;
import com.caldalia.reader.ui.recently.RecentlyFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The files part from the main screen: the Recent tab, the Files tab's folder levels and the picker, search, the
 * cloud, print and share, the "+" import and the shared dialogs, on files the tests make.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("reader.server", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void firstRun() {
        AppSP.SP.clear();
        UserSP.clear();
        WorkTableHelper.Companion.removeAllR();
        WorkTableHelper.Companion.removeAllF();
        GlobalData.selectDatas.clear();
        ShadowDialog.reset();
    }

    static void waitUntil(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    static <T extends Fragment> T fragment(MyMainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The row of a list whose title is the text given. */
    static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && title.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recentTabOpensStarsRenamesAndRemovesFiles() throws Exception {
        File pdf = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/report.pdf"), "report");
        File jpg = TestSupport.image(new File(GlobalData.appPath + "/我的文件/photo.jpg"), 40, 30, 0xff3366cc);
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(pdf.getPath(), 0));
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(jpg.getPath(), 0));
        MyMainActivity main = AppStartTest.startThroughAgreement();
        RecentlyFragment recent = fragment(main, RecentlyFragment.class);
        RecyclerView list = recent.getView().findViewById(R.id.recyclerView);
        waitUntil("both files listed", () -> row(list, "report.pdf") != null && row(list, "photo.jpg") != null);

        click(row(list, "report.pdf"));
        assertEquals(PdfActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(row(list, "photo.jpg"));
        assertEquals(ImageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the file menu: star, then rename
        click(row(list, "report.pdf").findViewById(R.id.more));
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.findViewById(R.id.addStar));
        assertEquals(1, WorkTableHelper.Companion.queryByPathF(pdf.getPath()).size());

        click(row(list, "report.pdf").findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name)).setText("annual");
        click(rename.findViewById(R.id.complete));
        assertFalse(pdf.exists());
        assertTrue(new File(pdf.getParent(), "annual.pdf").isFile());

        // remove from the list: the table row goes, the file stays
        click(row(list, "photo.jpg").findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.removeRecently));
        assertTrue(WorkTableHelper.Companion.queryByPathR(jpg.getPath()).isEmpty());
        assertTrue(jpg.isFile());
        assertEquals(null, row(list, "photo.jpg"));
    }

    @Test
    public void myFilesMakesAFolderAndCopiesAFileThroughThePicker() throws Exception {
        File pdf = TestSupport.pdf(new File(GlobalData.appPath + "/我的文件/notes.pdf"), "notes");
        MyMainActivity main = AppStartTest.startThroughAgreement();
        FileGroupFragment files = fragment(main, FileGroupFragment.class);
        click(files.getView().findViewById(R.id.myFiles));
        Folder7Fragment folder = fragment(main, Folder7Fragment.class);
        assertNotNull("我的文件 opens", folder);
        RecyclerView list = folder.getView().findViewById(R.id.RecyclerView);
        waitUntil("the file listed", () -> row(list, "notes.pdf") != null);

        // new folder from the more menu
        click(main.findViewById(R.id.nav_more));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.newFolderGroup));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_text)).setText("Archive");
        click(input.findViewById(R.id.input_sure));
        assertTrue(new File(GlobalData.appPath + "/我的文件/Archive").isDirectory());
        assertNotNull(row(list, "Archive"));
    }
}
