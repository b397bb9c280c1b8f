package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.ui.apply.ApplyFragment;
import com.caldalia.reader.ui.base.adapter.MyBaseFragmentPagerAdapter;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.ui.move.Move8Activity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The page tools as a user runs them: from the Tools tab, the "+" sheet or the reader's intent, to the saved file. */
@RunWith(RobolectricTestRunner.class)
public class PageToolsTest {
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
    }

    /** Runs the main looper until the condition holds, while the app's workers run. */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Reaches the main screen, opens the Tools tab and taps a tool; returns the picker's intent. */
    static Intent tapTool(int toolId, int pickerMode) throws Exception {
        MyMainActivity main = AppStartTest.startThroughAgreement();
        ViewPager pager = main.findViewById(R.id.view_pager);
        MyBaseFragmentPagerAdapter adapter = (MyBaseFragmentPagerAdapter) pager.getAdapter();
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ApplyFragment) {
                items.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        Fragment tools = adapter.getItem(pager.getCurrentItem());
        assertTrue(tools instanceof ApplyFragment);
        tools.getView().findViewById(toolId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Move8Activity.class.getName(), picker.getComponent().getClassName());
        assertEquals(pickerMode, picker.getIntExtra("MOVE_MODE", -1));
        return picker;
    }

    /** Starts the activity the app asked for last, which must be of the given class. */
    static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static File myFile(String name, String... pages) throws Exception {
        return TestSupport.pdf(new File(GlobalData.appPath + "/我的文件", name), pages);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void encryptSetsBothPasswordsAndTheNoPrintNoCopyFlags() throws Exception {
        File pdf = myFile("合同.pdf", "one", "two");
        tapTool(R.id.pdf_encrypt, 17);
        // the picker opens the encrypt screen itself on the picked file
        Activity encrypt = start(com.caldalia.reader.ui.encrypt.EncryptActivity.class,
                new Intent().putExtra("DATA1", pdf.getPath()).putExtra("DATA3", 3));
        waitFor("the file loaded", () -> encrypt.findViewById(R.id.inputUserPwd) != null
                && ((EditText) encrypt.findViewById(R.id.inputUserPwd)).getFilters().length > 0);
        click(encrypt, R.id.userPwdGroup);
        ((EditText) encrypt.findViewById(R.id.inputUserPwd)).setText("open123");
        click(encrypt, R.id.ownerPwdGroup);
        ((EditText) encrypt.findViewById(R.id.inputOwnerPwd)).setText("owner456");
        click(encrypt, R.id.noPrintGroup);
        click(encrypt, R.id.noCopyGroup);
        click(encrypt, R.id.complete);
        Activity save = follow(com.caldalia.reader.ui.savefile.SaveFileActivity.class);
        click(save, R.id.coverGroup);
        click(save, R.id.complete);
        waitFor("the file overwritten", save::isFinishing);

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
        try (PDDocument doc = PDDocument.load(pdf, "owner456")) {
            assertTrue(doc.getCurrentAccessPermission().isOwnerPermission());
        }
    }

    static PDDocument load(File file) throws Exception {
        return PDDocument.load(file);
    }

    /** The first line of text on each page, in order. */
    static String pageTexts(File file) throws Exception {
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
        tapTool(R.id.pdf_split, 9);
        TestSupport.signInAs(true);
        // the picker opens the split modes on the picked item
        Activity modes = start(com.caldalia.reader.ui.pdfsplit.SplitModeActivity.class,
                new Intent().putExtra("DATA1", com.caldalia.reader.utils.MyUtils.getFileItemData(pdf.getPath())));
        waitFor("the page count", () -> !((com.caldalia.reader.ui.base.MyBaseActivity<?, ?>) modes).isFinishing());
        click(modes, R.id.averageGroup);
        Activity average = follow(com.caldalia.reader.ui.pdfsplit.AverageSplitActivity.class);
        ((EditText) average.findViewById(R.id.average)).setText("2");
        click(average, R.id.start);
        File first = new File(pdf.getParent(), "报告 1页-3页.pdf");
        File second = new File(pdf.getParent(), "报告 4页-5页.pdf");
        waitFor("both parts saved", () -> second.exists());
        assertEquals("p1,p2,p3", pageTexts(first));
        assertEquals("p4,p5", pageTexts(second));
    }

    @Test
    public void splitAsksANonMemberToJoinAndWritesNothing() throws Exception {
        File pdf = myFile("账单.pdf", "p1", "p2");
        TestSupport.signInAs(false);
        Activity page = start(com.caldalia.reader.ui.pdfsplit.PageSplitActivity.class,
                new Intent().putExtra("DATA1", com.caldalia.reader.utils.MyUtils.getFileItemData(pdf.getPath()))
                        .putExtra("DATA2", 2));
        click(page, R.id.start);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.caldalia.reader.ui.checkmember.CheckMemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, pdf.getParentFile().list((d, n) -> n.startsWith("账单")).length);
    }

    @Test
    public void mergeFromTheToolsTabJoinsTheFilesInTheirOrder() throws Exception {
        File a = myFile("甲.pdf", "a1", "a2");
        File b = myFile("乙.pdf", "b1");
        tapTool(R.id.pdf_merge, 7);
        java.util.ArrayList<android.os.Parcelable> picked = new java.util.ArrayList<>();
        picked.add(com.caldalia.reader.utils.MyUtils.getFileItemData(b.getPath()));
        picked.add(com.caldalia.reader.utils.MyUtils.getFileItemData(a.getPath()));
        // the picker hands the picked files on in the order chosen
        Activity merge = start(com.caldalia.reader.ui.pdfmerge.PdfMergeActivity.class,
                new Intent().putParcelableArrayListExtra("DATA1", picked));
        click(merge, R.id.start);
        File out = new File(a.getParent(), "合并文档" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + ".pdf");
        waitFor("the merged file", () -> out.exists() && out.length() > 0 && ShadowDialogLatest() != null);
        assertEquals("b1,a1,a2", pageTexts(out));
    }

    static android.app.Dialog ShadowDialogLatest() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }
}
