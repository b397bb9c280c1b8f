/*
 * Robolectric tests that drive the PDF reader end to end, checking read-aloud, auto-scroll, view
 * settings and the TTS test screen. Each test first calls open, which writes a PDF, starts the
 * reader from a view intent and hands it a service instance built by the test; the shared fields
 * service, controller, reader and pdfView are set there and used by every later helper. Page text
 * is fetched on worker threads, so waitFor, play and step alternate main-looper work with short
 * sleeps. Assertions read the shadowed engine's spoken list, the view's highlight fields, the tip
 * text, saved preferences and started activities.
 */
package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.artifex.mupdf.fitz.StructuredText;
import com.blankj.utilcode.util.GsonUtils;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.pdf.PdfDeclaimDatas;
import com.caldalia.reader.ui.checkmember.CheckMemberActivity;
import com.caldalia.reader.ui.pdfdeclaim.DeclaimService;
import com.caldalia.reader.ui.pdfgroup.PdfActivity;
import com.caldalia.reader.ui.test.TestActivity;
import com.caldalia.reader.ui.test.TestTTsActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;


/**
 * Read aloud: the reader's read-aloud, auto-scroll and view settings, and the TTS test screen. Speech goes through
 * the Baidu TTS stand-in to Android's TextToSpeech, whose Robolectric shadow records what is spoken and reports each
 * utterance started and done; the test plays the engine's part by reporting it ready, and the system's part by
 * handing the reader the read-aloud service it binds (Robolectric runs no service of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest extends AppTest {
    /**
     * Built in open and returned through bindService, so its reading state can be read directly;
     * each open replaces it.
     */
    private DeclaimService service;
    /**
     * Drives the reader's lifecycle; the background tests use it to pause, stop and resume the
     * screen.
     */
    private ActivityController<PdfActivity> controller;
    private PdfActivity reader;
    private PDFView pdfView;

    /** Leaves the reader, which releases the speech engine (a process-wide instance). */
    @After
    public void leave() {
        // The guard skips readers already finished, as in the test that calls leave itself before
        // opening a second document; idle lets the teardown posted by finish run before the shadow
        // state is reset.
        if (reader != null && !reader.isFinishing()) {
            reader.finish();
            idle();
        }
        // Clears the shadow's static state, such as the last instance and added voices, so the
        // next test's engineReady finds that test's engine.
        ShadowTextToSpeech.reset();
    }

    /**
     * Runs every task that is due now, without moving the looper clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; pages are read on worker threads. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, before the test fails with the awaited
        // description.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The engine that the app made last reports that it is ready; the main looper is left to the caller. */
    static ShadowTextToSpeech engineReady() {
        // Must be called after the app has created its engine, or it reaches whichever instance
        // was made last.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    /**
     * Opens the PDF as another app hands it over (the manifest's filter picks the reader), with the read-aloud service
     * that the reader binds, and waits until the document is laid out.
     */
    void open(String name, String... pages) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One page per string, written into the app's files directory.
        File pdf = TestSupport.pdf(new File(app.getFilesDir(), name), pages);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        // Resolving through the package manager makes the manifest's intent filter choose the
        // activity; if nothing matched, resolveActivity would return null and this line would
        // throw.
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // Robolectric starts no service on bind, so the test creates it and registers its binder
        // for the component the reader binds.
        service = Robolectric.buildService(DeclaimService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeclaimService.class),
                service.onBind(null));
        // setup runs create, start and resume, so binding and loading begin here.
        controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        reader = controller.get();
        pdfView = reader.findViewById(R.id.pdfViewGroup);
        // Loading is done only when the service holds the document core and the view counts one
        // page per string passed in.
        waitFor("the document to load", () -> service.getCore() != null && pdfView.getPageCount() == pages.length);
    }

    /** Taps read aloud and waits until the page's text is queued for the engine and the next page fetched. */
    void startReading() throws Exception {
        // Both texts are awaited because play waits for the next page before each step.
        click(R.id.declaim);
        waitFor("the page's text", () -> service.getCurrentReadText() != null && service.getNextReadText() != null);
    }

    /**
     * Lets the engine speak, a main-looper task at a time, until the reading ends or stops on its own. A real engine
     * takes longer to speak a page than the app to fetch the next: each step waits for that fetch first.
     */
    void play(Runnable probe) throws InterruptedException {
        // Ends after 500 rounds, when reading finishes, or when the service pauses itself, as the
        // sleep timer or leaving the screen can do.
        for (int i = 0; i < 500 && service.isDeclaiming() && !service.isDcPause(); i++) {
            // Gives the worker up to 200 × 10 ms, two seconds, to fetch the next page, unless
            // isStartNow is set.
            for (int j = 0; j < 200 && service.getNextReadText() == null && !service.isStartNow(); j++) {
                Thread.sleep(10);
            }
            // One task per round lets the probe see each passing state, such as a line's highlight
            // before it moves on.
            step();
            probe.run();
        }
    }

    /** Runs the main looper's next task, or waits a little for a worker thread. */
    static void step() throws InterruptedException {
        // When nothing is due, sleeping gives worker threads time to post their results.
        if (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(10);
        } else {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /**
     * The idle after the click runs whatever the handler posted before the test asserts.
     */
    void click(int id) {
        reader.findViewById(id).performClick();
        idle();
    }

    static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    String tip() {
        return ((TextView) reader.findViewById(R.id.pdfTip)).getText().toString();
    }

    /**
     * Down and up 50 ms apart, then 400 ms of looper time so any delayed single-tap handling in
     * the view runs.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void readsAloudFromTheCurrentPageFollowingAndHighlightingTheSpokenText() throws Exception {
        open("aloud.pdf", "Page one is skipped.", "The second page\nspeaks in two.\n\n\n\nIts second paragraph\nhas two lines.",
                "Third and last page.");
        // Starting from the second page means page 0 must be neither spoken nor highlighted.
        pdfView.jumpTo(1);
        idle();
        startReading();
        // Top of the second block's first line, compared below with the highlight's top to show
        // the paragraph's first line was marked.
        float secondParagraphTop = service.getCore().toStructuredText(1).getBlocks()[1].lines[0].bbox.y0;
        ShadowTextToSpeech engine = engineReady();
        // Indexed by page number, one flag for each of the three pages.
        boolean[] highlighted = new boolean[3];
        Set<Float> markedOnSecondPage = new HashSet<>();
        play(() -> {
            // Counts a highlight only on the page shown, so the third page's flag also proves the
            // view scrolled there.
            if (pdfView.isDrawTxtMask && pdfView.declaimRect != null && pdfView.declaimPage == pdfView.getCurrentPage()) {
                highlighted[pdfView.declaimPage] = true;
                if (pdfView.declaimPage == 1) markedOnSecondPage.add(pdfView.declaimRect.y0);
            }
        });
        // Runs the tasks posted when reading ends, which set the tip and hide the settings group.
        idle();
        // Lines inside a block are joined with a space, and the blank lines split the second page
        // into two spoken blocks.
        assertEquals(List.of("The second page speaks in two.", "Its second paragraph has two lines.", "Third and last page."),
                engine.getSpokenTextList());
        assertFalse(highlighted[0]);
        assertTrue("the second page's line highlighted", highlighted[1]);
        assertTrue("a paragraph's first line marked as it is read", markedOnSecondPage.contains(secondParagraphTop));
        assertTrue("the view followed to the third page and highlighted it", highlighted[2]);
        assertEquals("朗读结束", tip());
        assertFalse(pdfView.isDrawTxtMask);
        assertEquals(View.GONE, reader.findViewById(R.id.dcSettingGroup).getVisibility());
    }

    @Test
    public void readingPausesResumesAndTakesVoiceSpeedAndSleepTimer() throws Exception {
        // Four voices so that the saved speaker index 3 maps to the last one, voice-d.
        for (String name : new String[]{"voice-a", "voice-b", "voice-c", "voice-d"}) {
            ShadowTextToSpeech.addVoice(new Voice(name, Locale.getDefault(), Voice.QUALITY_NORMAL,
                    Voice.LATENCY_NORMAL, false, Collections.emptySet()));
        }
        open("controls.pdf", "First paragraph here.\n\n\n\nSecond paragraph here.\n\n\n\nThird paragraph here.");
        startReading();
        // Blank lines split the page into three paragraphs.
        assertEquals(3, service.getCurrentReadText().paragraphs.size());
        ShadowTextToSpeech engine = engineReady();
        // Steps until getCp1 reports 1, the second paragraph, which the resume below is expected
        // to speak again.
        for (int i = 0; i < 500 && service.getCp1() != 1; i++) {
            step();
        }
        assertEquals(1, service.getCp1());
        click(R.id.dcPause);
        assertEquals("播放", ((TextView) reader.findViewById(R.id.dcPauseTxt)).getText().toString());
        assertTrue(engine.isStopped());
        // Marks where the spoken list stood at the pause, so only speech after resuming is
        // compared.
        int spokenBefore = engine.getSpokenTextList().size();

        // the fourth voice on the voice sheet (speaker 3 of the engine's voices), saved for later readings
        click(R.id.dcRole);
        Dialog roles = ShadowDialog.getLatestDialog();
        clickIn(roles, R.id.item1);
        clickIn(roles, R.id.sure);
        assertEquals(3, AppSP.SP.getInt("PDF_TTS_ROLE", 0));
        assertEquals("voice-d", engine.getCurrentVoice().getName());

        // the speed slider, dragged to the right
        click(R.id.dcSet);
        // Lets the delayed work from opening the panel run before the slider is read and dragged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SeekBar speed = reader.findViewById(R.id.dcSpeed);
        assertEquals("the engine's normal speed of 0..15", 5, speed.getProgress());
        // Dragging to 90% of the width must raise progress above the default 5, and the preference
        // follows it.
        drag(speed, 0.9f);
        assertTrue(speed.getProgress() > 5);
        assertEquals(speed.getProgress(), AppSP.SP.getInt("PDF_TTS_SPEED", 5));

        // playing again goes on from the paragraph paused, with the new settings
        reader.findViewById(R.id.dcPause).performClick();
        assertEquals(List.of("Second paragraph here."),
                engine.getSpokenTextList().subList(spokenBefore, engine.getSpokenTextList().size()));
        // Tapping again pauses, so no speech runs while the clock moves on, yet the service still
        // counts as reading.
        reader.findViewById(R.id.dcPause).performClick();
        idle();

        // the sleep timer's ten minutes end the reading
        click(R.id.dcTimer);
        Dialog timer = ShadowDialog.getLatestDialog();
        // itm2 is the ten-minute choice; sue confirms it.
        clickIn(timer, R.id.itm2);
        clickIn(timer, R.id.sue);
        // Nine minutes leave the reading on and the tenth ends it, showing that the timer neither
        // fires early nor late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(service.isDeclaiming());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(service.isDeclaiming());
        assertEquals("朗读定时结束", tip());
    }

    /** Drags a slider from its left end to the given fraction of its width. */
    static void drag(View bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f, x = bar.getWidth() * fraction;
        // The press starts one pixel in from the left edge and the move carries it to the target
        // fraction.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void readsFromATappedParagraph() throws Exception {
        open("paragraphs.pdf", "Opening paragraph text.\n\n\n\nClosing paragraph text.");
        startReading();
        StructuredText.TextBlock second = service.getCore().toStructuredText(0).getBlocks()[1];
        // Converts page units to view pixels: the page's unit scale times the current zoom.
        float unit = pdfView.getPageUnitScale(0) * pdfView.getZoom();
        PointF crop = pdfView.getCropToPage(0);
        // Aims 4 units inside the block's left edge at its vertical middle, shifted by the crop
        // offset and the page origin; with x0 = 72, crop.x = 0, unit = 2 and pageX = 10 the tap
        // lands at 10 + 76 × 2 = 162.
        tap(pdfView, pdfView.getPageX(0) + (second.bbox.x0 + crop.x + 4) * unit,
                pdfView.getPageY(0) + ((second.bbox.y0 + second.bbox.y1) / 2 + crop.y) * unit);
        // 1 is the index of the tapped block, the closing paragraph.
        assertEquals(1, pdfView.designateParagraph);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's text item starts reading from the chosen paragraph instead of the page
        // start.
        popup.getContentView().findViewById(R.id.text).performClick();
        waitFor("the tapped paragraph queued", () -> service.getCurrentReadText() != null && service.getNextReadText() != null);
        ShadowTextToSpeech engine = engineReady();
        play(() -> { });
        assertEquals(List.of("Closing paragraph text."), engine.getSpokenTextList());
    }

    @Test
    public void readingGoesOnInTheBackgroundWithItsNotification() throws Exception {
        open("background.pdf", "Spoken while away.", "The second page too.");
        startReading();
        ShadowTextToSpeech engine = engineReady();
        // Sending the reader to the background makes the service post its foreground notification.
        controller.pause().stop();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("正在后台朗读文档", shadowOf(shown).getContentText().toString());
        play(() -> { });
        assertEquals(List.of("Spoken while away.", "The second page too."), engine.getSpokenTextList());
        NotificationManager notifications = (NotificationManager) reader.getSystemService(Context.NOTIFICATION_SERVICE);
        // When reading ends, the same notification id is updated with the end text.
        assertEquals("朗读结束", shadowOf(shadowOf(notifications).getNotification(DeclaimService.notificationId)).getContentText().toString());
        controller.start().resume();
        // Coming back to the screen takes the service out of the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    /** What reading aloud does without text to read, without the network, and with notifications off. */
    @Test
    public void readingAloudWithoutTextNetworkOrNotifications() throws Exception {
        // An empty page has no text, so the prompt dialog is shown instead of reading; waitFor is
        // used because the text is checked on a worker thread.
        open("blank.pdf", "");
        click(R.id.declaim);
        waitFor("the can't-read prompt", () -> ShadowDialog.getLatestDialog() != null
                && AppStartTest.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("未检测到可朗读内容（文件中图片不支持朗读）"));
        assertFalse(service.isDeclaiming());
        // Finishes this reader and resets the engine by hand so a second document can be opened;
        // the After method then skips finishing it again.
        leave();

        open("quiet.pdf", "Read when back.");
        ConnectivityManager network = reader.getSystemService(ConnectivityManager.class);
        // Kept so the connection can be restored for the rest of the test.
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        click(R.id.declaim);
        // The network check comes before any reading starts, so the service stays idle.
        assertEquals("网络未连接！", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isDeclaiming());
        shadowOf(network).setActiveNetworkInfo(connected);

        // with notifications off, leaving the screen pauses the reading, and coming back resumes it
        shadowOf(reader.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        startReading();
        ShadowTextToSpeech engine = engineReady();
        controller.pause().stop();
        idle();
        // With notifications off there is no foreground notification; the engine is stopped but
        // the service still reports reading, that is, paused rather than ended.
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(engine.isStopped());
        assertTrue(service.isDeclaiming());
        controller.start().resume();
        // After resuming, play speaks the page through to the end.
        play(() -> { });
        assertEquals("Read when back.", engine.getLastSpokenText());
        assertFalse(service.isDeclaiming());
        assertEquals("朗读结束", tip());
    }

    @Test
    public void autoScrollRunsToTheEndAtItsSpeedAndPausesOnATap() throws Exception {
        open("scroll.pdf", "One", "Two", "Three");
        click(R.id.autoPager);
        assertEquals("已开启自动阅读", tip());
        assertTrue(pdfView.isReading);

        // the speed sheet: the slider's right end is the fastest
        click(R.id.autoReadGroup);
        Dialog speed = ShadowDialog.getLatestDialog();
        ((SeekBar) speed.findViewById(R.id.seekbar)).setProgress(99);
        assertEquals(3.5f, pdfView.autoReadDefault, 0.001f);
        clickIn(speed, R.id.hide);

        // a tap on the page pauses the scrolling, another goes on
        tap(pdfView, pdfView.getWidth() / 2f, pdfView.getHeight() / 2f);
        assertFalse(pdfView.isReading);
        // Five seconds paused must leave the view on the first page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, pdfView.getCurrentPage());
        tap(pdfView, pdfView.getWidth() / 2f, pdfView.getHeight() / 2f);
        assertTrue(pdfView.isReading);

        // Thirty seconds are enough to reach the last page, where scrolling stops by itself and
        // sets the finished tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, pdfView.getCurrentPage());
        assertFalse(pdfView.isReading);
        assertEquals("已完成阅读", tip());
    }

    @Test
    public void viewSettingsTurnOnNightModeKeepTheScreenOnAndChangeTheBackgroundForMembers() throws Exception {
        open("view.pdf", "Settings page");
        reader.findViewById(R.id.moreIcon).performClick();
        // Gives the popup from the more icon time to appear before its item is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.viewSetting).performClick();
        idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        ImageView readBg = reader.findViewById(R.id.readBg);

        clickIn(settings, R.id.bgGroup4);
        // nightMode is private, so it is read by reflection.
        assertTrue("black is night mode", ReflectionHelpers.getField(pdfView, "nightMode"));
        assertEquals(Color.BLACK, ((ColorDrawable) readBg.getBackground()).getColor());
        clickIn(settings, R.id.bgGroup2);
        assertFalse(ReflectionHelpers.getField(pdfView, "nightMode"));

        clickIn(settings, R.id.awaken);
        // The keep-awake option sets the window flag that stops the screen from dimming.
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // the picture backgrounds past the first two are for members: a free user is shown the member page
        TestSupport.signInAs(false);
        // bgGroup5 opens the sheet of picture backgrounds.
        clickIn(settings, R.id.bgGroup5);
        Dialog backgrounds = ShadowDialog.getLatestDialog();
        clickIn(backgrounds, R.id.page_bg3);
        assertEquals(CheckMemberActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The free user's tap starts the member page with type 5 and leaves the background
        // unchanged.
        assertEquals(5, GlobalData.checkMemberType);
        assertNull(readBg.getDrawable());

        TestSupport.signInAs(true);
        clickIn(backgrounds, R.id.page_bg3);
        // The same tap as a member applies the picture.
        assertEquals(R.mipmap.d_bg_2, shadowOf(readBg.getDrawable()).getCreatedFromResId());

        // kept for the next reading
        controller.pause();
        PdfDeclaimDatas kept = GsonUtils.fromJson(AppSP.SP.getString("PDF_DECLAIM_DATAS", ""), PdfDeclaimDatas.class);
        assertEquals(8, kept.getThemeBg());
        assertTrue(kept.isKeepRouse());
    }

    @Test
    public void ttsTestScreenSpeaksItsLinesAndOpensTheTestScreen() {
        ActivityController<TestTTsActivity> test = Robolectric.buildActivity(TestTTsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestTTsActivity.class)).setup();
        TestTTsActivity screen = test.get();
        View root = screen.getWindow().getDecorView();
        // The init button creates the engine, so engineReady can only follow it.
        tapButton(root, "初始化");
        ShadowTextToSpeech engine = engineReady();
        tapButton(root, "朗读");
        List<String> spoken = engine.getSpokenTextList();
        // Sixteen lines are spoken in order; the first and last are checked.
        assertEquals(16, spoken.size());
        assertEquals("诗歌欣赏：The Pasture 牧场", spoken.get(0));
        assertEquals("母牛用舌头舔舐，他便摇摇晃晃站立不了。", spoken.get(15));

        tapButton(root, "打开测试页");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        // Building the opened screen checks that it sets up from the intent without failing.
        Robolectric.buildActivity(TestActivity.class, next).setup();
        test.pause().stop().destroy();
    }

    static void tapButton(View root, String text) {
        // Clicks the first touchable Button whose text matches exactly, searching from the root
        // view; if none matches, the test fails.
        for (View v : root.getRootView().getTouchables()) {
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
