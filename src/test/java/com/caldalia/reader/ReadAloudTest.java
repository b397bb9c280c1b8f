package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.caldalia.reader.ui.test.TestActivity;
import com.caldalia.reader.ui.test.TestTTsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

/**
 * Read aloud: the reader's read-aloud, auto-scroll and view settings, and the TTS test screen. Speech goes through
 * the Baidu TTS stand-in to Android's TextToSpeech, whose Robolectric shadow records what is spoken; the test plays
 * the engine's part by reporting it ready.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

    @After
    public void resetEngine() {
        ShadowTextToSpeech.reset();
    }

    /** The engine that the app made last reports that it is ready. */
    static ShadowTextToSpeech engineReady() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech engine = shadowOf(tts);
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    static void tap(View root, String text) {
        for (View v : root.getRootView().getTouchables()) {
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void ttsTestScreenSpeaksItsLinesAndOpensTheTestScreen() {
        TestTTsActivity screen = Robolectric.buildActivity(TestTTsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestTTsActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        tap(root, "初始化");
        ShadowTextToSpeech engine = engineReady();
        tap(root, "朗读");
        List<String> spoken = engine.getSpokenTextList();
        assertEquals(16, spoken.size());
        assertEquals("诗歌欣赏：The Pasture 牧场", spoken.get(0));
        assertEquals("母牛用舌头舔舐，他便摇摇晃晃站立不了。", spoken.get(15));

        tap(root, "打开测试页");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TestActivity.class, next).setup();
    }
}
