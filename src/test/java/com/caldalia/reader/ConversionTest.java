/*
 * Drives each conversion through the app's own screens under Robolectric. A member is signed in on
 * the main screen, a tool or a file menu opens a picker, the test taps a file, and it then waits
 * for the result. Results are awaited on the task table, not on the file alone: converted() polls
 * until a row for the output path reaches status 600, and the file is then parsed with POI or
 * PDFBox. The helpers share the main looper and the application's queue of started activities, so
 * each next() pops the intent the last tap produced, and waitFor() both polls and advances the
 * looper clock. closeMain() undoes what outlives a test: the main screen, the files under the app
 * folder and the task rows.
 */
package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.manager.TbsManager;
import com.caldalia.reader.ui.apply.ApplyFragment;
import com.caldalia.reader.ui.checkmember.CheckMemberActivity;
import com.caldalia.reader.ui.compress.CompressActivity;
import com.caldalia.reader.ui.convert.Convert7Activity;
import com.caldalia.reader.ui.convert.ConvertActivity;
import com.caldalia.reader.ui.convertlang.ConvertLangActivity;
import com.caldalia.reader.ui.convertocad.ConvertToCadActivity;
import com.caldalia.reader.ui.convertto.ConvertToActivity;
import com.caldalia.reader.ui.preview.PreviewOffceActivity;
import com.caldalia.reader.utils.ConvertUtil;
import com.caldalia.reader.utils.MyUtils;
import com.google.gson.JsonParser;
import com.caldalia.reader.ui.base.adapter.MyBaseFragmentPagerAdapter;
import com.caldalia.reader.ui.main.MyMainActivity;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;


/**
 * The conversion part: each conversion as a user runs it, through the server stand-in on loopback
 * (its object storage too), checking the file that lands in 转换.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest extends AppTest {
    @BeforeClass
    public static void pointTheStorageAtTheServer() {
        System.setProperty("reader.oss", "http://127.0.0.1:" + server.port());
    }

    /** The main screen of a test ends with it, as the app keeps one: its tabs answer the bus. */
    @After
    public void closeMain() {
        // Null when the test never called mainAsMember, so there is nothing to tear down.
        if (mainScreen != null) {
            // Takes the controller through pause, stop and destroy in lifecycle order; left alive,
            // its tabs would still answer the bus during the next test.
            mainScreen.pause().stop().destroy();
            // Cleared so that a later teardown doesn't destroy this controller a second time.
            mainScreen = null;
        }
        // the app's folders outlive a test (their paths are statics): take out the files the test left there
        for (File left : com.blankj.utilcode.util.FileUtils.listFilesInDirWithFilter(GlobalData.appPath, File::isFile, true)) {
            // Recursive, but the filter keeps only files, so the folders stay and the static paths
            // still point at existing directories in the next test.
            left.delete();
        }
        // Task rows with status "1" are deleted one at a time by id; rows with other statuses are
        // not touched here.
        for (ConvertTable row : WorkTableHelper.Companion.queryByStatusC("1")) {
            WorkTableHelper.Companion.removeByIdC(row.getId());
        }
        // The recently-read table is emptied as a whole.
        WorkTableHelper.Companion.removeAllR();
    }

    /**
     * Shared by mainAsMember() and closeMain(); static because every helper in the class is
     * static.
     */
    private static ActivityController<MyMainActivity> mainScreen;

    /** The main screen through the agreement, then a member signed in (the server makes nobody a member). */
    static MyMainActivity mainAsMember() throws Exception {
        // Starts the app as AppStartTest does, ending on the agreement dialog that the next line
        // accepts.
        AppStartTest.launch();
        // Accepting the agreement makes the app start the main activity; that intent waits in the
        // application's queue.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_sure).performClick();
        idle();
        // getNextStartedActivity pops that intent, and setup() takes the main activity through
        // create, start and resume with it.
        mainScreen = Robolectric.buildActivity(MyMainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        // Comes after setup, so the member state is in place before the caller makes its first
        // tap.
        TestSupport.signInAs(true);
        return mainScreen.get();
    }

    @Test
    public void pdfToWordFromTheToolsTab() throws Exception {
        // Written before the app starts, so the picker's first listing includes it; both texts are
        // checked in the Word result below.
        TestSupport.pdf(new File(GlobalData.rootFileItemData.getPath(), "report.pdf"), "Quarterly report\nSales rose", "Second page");
        MyMainActivity main = mainAsMember();
        // tool() taps the tool and returns the picker; pick() taps the row and idles, and the
        // conversion then runs on the server.
        pick(tool(main, R.id.pdf2word), "report.pdf");

        // The result keeps the PDF's base name with the new extension; converted() waits up to 60
        // seconds for its row to reach 600.
        File word = converted("report.docx");
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(word))) {
            String text = new XWPFWordExtractor(doc).getText();
            // Both texts must reach the document; the extracted text is the failure message, so a
            // failing run shows what came back.
            assertTrue(text, text.contains("Quarterly report") && text.contains("Second page"));
        }
    }

    @Test
    public void pdfToExcelAndPowerPointFromAFilesMenu() throws Exception {
        mainAsMember();
        // a PDF an earlier conversion left in the folder
        File sales = TestSupport.pdf(new File(GlobalData.appPath, "转换/sales.pdf"), "Region  North  120", "Region  South  80");
        long now = System.currentTimeMillis();
        // A finished task row (600, as converted() reads it) whose down path is the PDF; the test
        // then expects the conversion folder to list sales.pdf as an earlier result.
        WorkTableHelper.Companion.insertUpdateC(new ConvertTable(0, new File(GlobalData.rootFileItemData.getPath(), "sales.xlsx").getPath(),
                sales.getPath(), "earlier", "pdf", 600, null, 19, "1", now, now, null, "o2p", 0));
        Activity folder = folder();
        RecyclerView list = folder.findViewById(R.id.SwipeRecyclerView);
        File[] results = new File[2];
        // Paired by index with names: the Excel button is expected to give sales.xlsx, the
        // PowerPoint button sales.pptx.
        int[] targets = {R.id.excelGroup, R.id.pptGroup};
        String[] names = {"sales.xlsx", "sales.pptx"};
        for (int i = 0; i < 2; i++) {
            // titled() rather than row(): row() matches any text containing "sales", so after the
            // first pass the sales.xlsx result would match as well.
            waitFor(() -> titled(list, "sales") != null, 10);
            // The row's more button opens its menu dialog, and the menu's convert entry opens the
            // screen that picks the target.
            titled(list, "sales").findViewById(R.id.more).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.convert).performClick();
            // Waits until the app has started the screen, then builds it from its intent.
            Activity convertAll = nextWithin(10);
            convertAll.findViewById(targets[i]).performClick();
            // The target is chosen first and start is tapped after it; the conversion runs from
            // here.
            convertAll.findViewById(R.id.start).performClick();
            idle();
            // done before the menu is opened again: the menu acts on the row at its position, and a task that ends while it is open moves the rows
            results[i] = converted(names[i]);
        }
        File excel = results[0];
        File slides = results[1];
        // The test expects one sheet per page and the words as cells: page two, "Region  South
        // 80", gives sheet 1, row 0, with South in cell 1 between Region and 80.
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(excel))) {
            assertEquals(2, book.getNumberOfSheets());
            assertEquals("South", book.getSheetAt(1).getRow(0).getCell(1).getStringCellValue());
        }
        // Likewise one slide per page, with the first page's words in the first shape of slide 0.
        try (XMLSlideShow show = new XMLSlideShow(new FileInputStream(slides))) {
            assertEquals(2, show.getSlides().size());
            assertTrue(((XSLFTextShape) show.getSlides().get(0).getShapes().get(0)).getText().contains("North"));
        }
    }

    @Test
    public void nonMembersMeetThePaywallAndFailedConversionsOfferRetry() throws Exception {
        // Made before the start so that the picker lists it.
        File free = TestSupport.pdf(new File(GlobalData.rootFileItemData.getPath(), "free.pdf"), "Free");
        MyMainActivity main = mainAsMember();
        // Turned back into a non-member after mainAsMember made one, so picking a file meets the
        // paywall.
        TestSupport.signInAs(false);
        pick(tool(main, R.id.pdf2word), "free.pdf");
        // Pops the next started intent: the paywall must come up, not the conversion.
        assertEquals(CheckMemberActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A refused pick writes no task row for the file.
        assertTrue(WorkTableHelper.Companion.queryByLocalFilePathC(free.getPath()).isEmpty());

        // a file the server cannot convert: the task fails there and the sheet offers a retry
        TestSupport.signInAs(true);
        // Plain text under a .docx name, a file the test expects the server to fail on.
        File broken = new File(GlobalData.rootFileItemData.getPath(), "broken.docx");
        Files.write(broken.toPath(), "not a document".getBytes(StandardCharsets.UTF_8));
        pick(tool(main, R.id.office2pdf), "broken.docx");
        Dialog[] sheet = new Dialog[1];
        // The progress sheet is the shown dialog that holds a packUp view; the one-slot array lets
        // the lambda hand the match out, since a lambda can't assign a local.
        waitFor(() -> (sheet[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.packUp) != null).findFirst().orElse(null)) != null, 10);
        // Allows 60 seconds, as long as converted() allows for a task to finish.
        waitFor(() -> sheet[0].findViewById(R.id.retry).getVisibility() == View.VISIBLE, 60);
        assertEquals("转换失败", ((TextView) sheet[0].findViewById(R.id.subTitle)).getText().toString());
        // Once the sheet shows the failure, the stored task for this file carries status 4.
        assertEquals(4, WorkTableHelper.Companion.queryByLocalFilePathC(broken.getPath()).get(0).getStatus());
    }

    /** The activity the app starts next, once it has started one. */
    static Activity nextWithin(int seconds) {
        // peekNextStartedActivity leaves the intent in the queue, so next() can still pop it and
        // build the screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, seconds);
        return next();
    }

    @Test
    public void officeToPdfFromTheToolsTab() throws Exception {
        // The root folder may not exist yet; FileOutputStream fails without its parent folder.
        new File(GlobalData.rootFileItemData.getPath()).mkdirs();
        // A one-paragraph Word file made with POI, written before the app starts so that the
        // picker lists it.
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(new File(GlobalData.rootFileItemData.getPath(), "memo.docx"))) {
            doc.createParagraph().createRun().setText("Office memo for the team");
            doc.write(out);
        }
        pick(tool(mainAsMember(), R.id.office2pdf), "memo.docx");

        // The result keeps the base name memo, now with .pdf.
        convertedPdfHolds("memo.pdf", "Office memo for the team");
    }

    @Test
    public void pdfToCadAndBack() throws Exception {
        TestSupport.pdf(new File(GlobalData.rootFileItemData.getPath(), "plan.pdf"), "Ground floor plan");
        MyMainActivity main = mainAsMember();
        // pdf2cad2 turns the PDF into a DXF drawing.
        pick(tool(main, R.id.pdf2cad2), "plan.pdf");
        File dxf = converted("plan.dxf");
        String drawing = new String(Files.readAllBytes(dxf.toPath()), StandardCharsets.UTF_8);
        // DXF is text, so the drawing is read as UTF-8 and must hold a TEXT entity along with the
        // page's words.
        assertTrue(drawing, drawing.contains("TEXT") && drawing.contains("Ground floor plan"));

        // The picker lists the root folder, so the drawing is moved there as site.dxf; its result
        // is then 转换/site.pdf.
        Files.move(dxf.toPath(), new File(GlobalData.rootFileItemData.getPath(), "site.dxf").toPath());
        pick(tool(main, R.id.cad2pdf), "site.dxf");
        convertedPdfHolds("site.pdf", "Ground floor plan");
    }

    @Test
    public void compressAtTheHighLevelUnderAChosenName() throws Exception {
        File photo = new File(GlobalData.rootFileItemData.getPath(), "photo.pdf");
        // The size before compression is the yardstick for the halving checked below.
        long before = photoPdf(photo);
        // next() picks photo.pdf and builds the compression screen the picker starts.
        Activity compress = next(tool(mainAsMember(), R.id.pdf_compress), "photo.pdf");
        // Taps the height option, then sets small as the output name.
        compress.findViewById(R.id.height).performClick();
        ((EditText) compress.findViewById(R.id.name)).setText("small");
        compress.findViewById(R.id.start).performClick();
        idle();

        // The chosen name decides the output file, 转换/small.pdf.
        File small = converted("small.pdf");
        // The lossless noise holds about 1,080,000 bytes of pixels (600 x 600 x 3) that don't
        // compress, so the image is nearly the whole file, and the result must come in under half
        // of it.
        assertTrue(small.length() + " < " + before, small.length() < before / 2);
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(small)) {
            PDResources res = doc.getPage(0).getResources();
            // Takes the first image named in page one's resources; photoPdf drew only one.
            PDImageXObject image = (PDImageXObject) res.getXObject(res.getXObjectNames().iterator().next());
            assertEquals("jpg", image.getSuffix());
            // The expected result is a JPEG 300 pixels wide, half of the 600 it had, whatever size
            // it is drawn at on the page.
            assertEquals(300, image.getWidth());
        }
    }

    @Test
    public void cancelledTaskIsCancelledOnTheServerAndRetriedFromTheConversionFolder() throws Exception {
        TestSupport.pdf(new File(GlobalData.rootFileItemData.getPath(), "draft.pdf"), "Draft text");
        pick(tool(mainAsMember(), R.id.pdf2word), "draft.pdf");
        // the upload done, the sheet shows the task converting: cancel it there
        waitFor(() -> !WorkTableHelper.Companion.queryByTaskC().isEmpty(), 30);
        ConvertTable task = WorkTableHelper.Companion.queryByTaskC().get(0);
        // The progress sheet is found by its packUp view, as in the failure test.
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.packUp) != null).findFirst().get();
        waitFor(() -> sheet.findViewById(R.id.cancel).getVisibility() == View.VISIBLE, 10);
        sheet.findViewById(R.id.cancel).performClick();
        idle();
        // After the cancel, the stored task's status is 0.
        assertEquals(0, WorkTableHelper.Companion.queryByKeyC(task.getKey()).get(0).getStatus());
        // Asks the server itself until its status call answers 4004 for this key, so the cancel
        // must reach the server and not only the table.
        waitFor(() -> serverCode("/uoss/client/task/status", task.getKey()) == 4004, 10);

        // the conversion folder shows the cancelled task; its retry converts it again
        Activity folder = folder();
        RecyclerView list = folder.findViewById(R.id.SwipeRecyclerView);
        // Waits for the row whose text shows 已取消.
        waitFor(() -> row(list, "已取消") != null, 10);
        // a retry is for members too: one whose membership ended meets the paywall, and the task stays
        UserInfoDataEntity user = UserSP.getUserInfo().get();
        user.getUser().getSuperVip().setStatus(false);
        UserSP.saveUserInfo(user);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        row(list, "已取消").findViewById(R.id.img_operation).performClick();
        idle();
        // A non-member's tap on the row's operation button starts the paywall.
        assertEquals(CheckMemberActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The task is left as it was, still at status 0.
        assertEquals(0, WorkTableHelper.Companion.queryByKeyC(task.getKey()).get(0).getStatus());
        user.getUser().getSuperVip().setStatus(true);
        UserSP.saveUserInfo(user);
        // A member again, the same tap converts the task this time.
        row(list, "已取消").findViewById(R.id.img_operation).performClick();
        converted("draft.docx");
        // The folder then lists draft.docx, and no row reads 已取消 any more.
        waitFor(() -> row(list, "draft.docx") != null && row(list, "已取消") == null, 20);
    }

    @Test
    public void officePreviewOffersItsCoreAndConvertsToPdf() throws Exception {
        MyMainActivity main = mainAsMember();
        File docx = new File(GlobalData.appPath, "转换/notes.docx");
        docx.getParentFile().mkdirs();
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("Preview notes");
            doc.write(out);
        }
        // a converted Office file opens through the preview: without the core, its download is offered first
        TbsManager.Companion.openNewPdf(main, false, docx.getPath());
        // Runs the posted work that openNewPdf started, so its dialog is showing before it is
        // read.
        idle();
        // The latest dialog offers the download; later_on turns the offer down.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppStartTest.visibleTexts(offer.getWindow().getDecorView()).contains("立即下载"));
        offer.findViewById(R.id.later_on).performClick();
        idle();

        // The preview screen is built directly from a VIEW intent that carries the file's uri.
        Intent preview = new Intent(main, PreviewOffceActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(docx));
        Activity screen = Robolectric.buildActivity(PreviewOffceActivity.class, preview).setup().get();
        idle();
        // the title bar's share offers the ways to share the file
        TestSupport.tap(screen.findViewById(R.id.share));
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog must be showing and hold a link entry.
        assertTrue(share.isShowing() && share.findViewById(R.id.link) != null);
        share.findViewById(R.id.cancel).performClick();
        // The convert button asks first; update_sure confirms in the dialog it opens.
        TestSupport.tap(screen.findViewById(R.id.convert));
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_sure).performClick();
        idle();
        // The result lands in 转换 as notes.pdf.
        convertedPdfHolds("notes.pdf", "Preview notes");
    }

    @Test
    public void screensNothingOpensOpenByIntent() throws Exception {
        mainAsMember();
        // Made and read back as a FileItemData, the parcelable these screens take in their extras.
        FileItemData pdf = MyUtils.getFileItemData(TestSupport.pdf(new File(GlobalData.rootFileItemData.getPath(), "any.pdf"), "Any").getPath());
        // Each entry is a screen class, the extra key that carries the file, and a view that must
        // be showing once the screen is up.
        Object[][] screens = {
                {ConvertActivity.class, "CONVERT_DATA", R.id.SwipeRecyclerView},
                {ConvertToActivity.class, "CONVERT_DATA", R.id.docx},
                {ConvertToCadActivity.class, "CONVERT_DATA", R.id.dwg},
                {CompressActivity.class, "DATA2", R.id.height_select},
                {ConvertLangActivity.class, "SELECT_LANG", R.id.RecyclerView},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // ConvertLangActivity takes an int under SELECT_LANG instead of a file.
            if ("SELECT_LANG".equals(screen[1])) {
                intent.putExtra("SELECT_LANG", 1);
            } else {
                // The other screens get the file, together with "page" as CONVERT_UUID.
                intent.putExtra((String) screen[1], (Parcelable) pdf).putExtra("CONVERT_UUID", "page");
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            // A screen that finishes itself during setup, or whose view isn't shown, fails with
            // its simple name as the message.
            assertTrue(type.getSimpleName(), !activity.isFinishing() && activity.findViewById((Integer) screen[2]).isShown());
        }
        // the language list offers every language the code knows
        RecyclerView languages = Robolectric.buildActivity(ConvertLangActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConvertLangActivity.class).putExtra("SELECT_LANG", 1)).setup().get().findViewById(R.id.RecyclerView);
        // Passes within 5 seconds on either condition: the sample row is laid out, or the
        // adapter's count equals the size of ConvertUtil.langKey.
        waitFor(() -> row(languages, "英语英国") != null || languages.getAdapter().getItemCount() == ConvertUtil.langKey.size(), 5);
    }

    /** The conversion folder as the progress sheet's "leave" opens it. */
    static Activity folder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Convert7Activity.class)
                .putExtra("CONVERT_MODE", 1).putExtra("CONVERT_DATA", (Parcelable) GlobalData.convertFileItemData);
        // Set up with the mode and the conversion folder's FileItemData as extras, then idled, so
        // its list can fill before callers look.
        Activity folder = Robolectric.buildActivity(Convert7Activity.class, intent).setup().get();
        idle();
        return folder;
    }

    /** The code of the server's answer to a task call. */
    static int serverCode(String path, String key) {
        try {
            // Posts a JSON body holding only the key to the loopback server.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(("{\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8));
            // Reads only the answer's "code"; getInputStream throws for HTTP 400 and above, which
            // becomes an AssertionError here, so a waitFor polling this stops at once instead of
            // retrying.
            return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A one-page PDF holding a 600 x 600 image of noise, stored losslessly; returns its size. */
    static long photoPdf(File file) throws Exception {
        // 600 x 600 pixels of random colour leave nothing for lossless compression to remove, so
        // the PDF comes out large.
        BufferedImage noise = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same pixels, and so the same file size, on every run.
        Random random = new Random(7);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) {
                // nextInt's bound is exclusive, so each value is a colour from 0 to 0xFFFFFE, with
                // no alpha in TYPE_INT_RGB.
                noise.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        // PDDocument.save fails if the parent folder is missing.
        file.getParentFile().mkdirs();
        try (org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument()) {
            org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
            doc.addPage(page);
            try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                // Drawn at 400 x 400 points; the image still holds all its 600 x 600 pixels, which
                // is what compression has to shrink.
                out.drawImage(LosslessFactory.createFromImage(doc, noise), 50, 100, 400, 400);
            }
            doc.save(file);
        }
        // The size as saved, to compare with the compressed result.
        return file.length();
    }

    /** Picks a file and starts the screen the picker opens for it. */
    static Activity next(Activity picker, String name) {
        pick(picker, name);
        return next();
    }

    /** Opens the Tools tab and taps a tool; returns the picker it opens. */
    static Activity tool(MyMainActivity main, int id) {
        // The Tools tab is found by its fragment class, not by a fixed index.
        ViewPager pager = main.findViewById(R.id.view_pager);
        MyBaseFragmentPagerAdapter adapter = (MyBaseFragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getItem(i) is asked for each position until an ApplyFragment turns up.
            Fragment f = adapter.getItem(i);
            if (f instanceof ApplyFragment) {
                // Selecting the tab and idling lets the pager show it before the tool is tapped.
                pager.setCurrentItem(i);
                idle();
                f.getView().findViewById(id).performClick();
                idle();
                // The tool's tap starts the picker; next() builds it.
                return next();
            }
        }
        // No ApplyFragment among the pages fails the test.
        throw new AssertionError("no Tools tab");
    }

    /** Starts the activity the app started last. */
    @SuppressWarnings("unchecked")
    static Activity next() {
        // Pops the queue: a second call gives the intent started after this one, or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        try {
            // The class comes from the intent's component name, so whatever activity the app
            // starts can be built.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the screen through create, start and resume with the app's own intent,
            // extras included.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the file of that name in the picker's list. */
    static void pick(Activity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.RecyclerView);
        // Polled for up to 10 seconds, since the picker may fill its list after setup.
        waitFor(() -> row(list, name) != null, 10);
        row(list, name).performClick();
        idle();
    }

    private static View row(RecyclerView list, String name) {
        // A RecyclerView creates rows only when it is laid out, and nothing lays it out in a test,
        // so it is measured and laid out at 1080 x 1920; rows below that height aren't children
        // and can't be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches any visible text that contains the name, so "sales" finds sales.pdf and
            // sales.xlsx alike; titled() is for exact titles.
            if (AppStartTest.visibleTexts(row).stream().anyMatch(t -> t.contains(name))) {
                return row;
            }
        }
        // Null when no laid-out row shows the name; callers poll until it isn't.
        return null;
    }

    /** The row whose title is the name given, with or without its extension. */
    private static View titled(RecyclerView list, String name) {
        // Called only for its layout pass; its result is dropped.
        row(list, name);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // The whole title is compared, so "sales" matches a title of sales or sales.pdf and
            // nothing else.
            if (title != null && (title.getText().toString().equals(name) || title.getText().toString().equals(name + ".pdf"))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void idle() {
        // Runs the tasks already due on the main looper; only waitFor's idleFor moves the looper
        // clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a conversion's result in the 转换 folder: the file is copied there from the unpacked archive, and its
     * task row is marked done (600) with its path once the copy is complete.
     */
    static File converted(String name) {
        // Results always land in 转换 under the app folder, under the name given.
        File file = new File(GlobalData.appPath, "转换/" + name);
        // The file may exist before its copy is complete, so the state of the row with that down
        // path decides, not the file.
        waitFor(() -> WorkTableHelper.Companion.queryByDownFilePathC(file.getPath()).stream().anyMatch(row -> row.getStatus() == 600), 60);
        return file;
    }

    /** Waits for a conversion's PDF in the 转换 folder and checks that its text holds the words given. */
    static void convertedPdfHolds(String name, String words) throws Exception {
        // converted() blocks until the result is done; PDFBox then loads it, and the text of all
        // pages is searched.
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(converted(name))) {
            assertTrue(new PDFTextStripper().getText(doc).contains(words));
        }
    }

    /**
     * Runs the main looper until the condition holds, failing after the seconds given; the clock that the app's
     * delayed tasks wait on runs five times as fast as real time.
     */
    static void waitFor(BooleanSupplier condition, int seconds) {
        // A deadline in real time: 10 seconds, for example, allow at most about 200 turns of 50 ms
        // sleep, each adding 250 ms of looper time, up to some 50 seconds on the app's clock.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The timeout message gathers the latest toast, the latest dialog (whether it is
                // showing, and its texts) and the next started intent.
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                // peek, not pop, so building the message leaves the queue as it was.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                throw new AssertionError("timed out; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                        + "; dialog " + (d == null ? null : d.isShowing() + " " + AppStartTest.visibleTexts(d.getWindow().getDecorView()))
                        + "; started " + next);
            }
            try {
                // The real sleep gives the server's threads and the app's background work time to
                // answer.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Moves the looper clock on by 250 ms and runs what came due, delayed posts included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }
}
