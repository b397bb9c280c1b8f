/*
 * Manual test screen for the text-to-speech manager. A TtsManager is created in onCreate with a
 * static handler that only logs each message it handles, and the lifecycle callbacks resume, pause
 * and destroy it. The public click methods take a View, the signature Android uses for XML onClick
 * handlers. They trigger init, a speech run, stop or destroy, or open TestActivity; click4 and
 * click7 do nothing.
 */
package com.caldalia.reader.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.caldalia.reader.R;
import com.caldalia.reader.logger.MLog;
import com.caldalia.reader.tts.TtsManager;

import java.util.ArrayList;
import java.util.List;

public class TestTTsActivity extends AppCompatActivity {

    private TtsManager ttsManager;

    /**
     * Static, so one instance serves every instance of this activity; it only logs each message it
     * handles.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MLog.d("testTTs msg=" + msg.toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_tts);
        ttsManager = new TtsManager(this, handler);
    }

    public void click1(View view) {
        testTTs();
    }

    public void click2(View view) {
        testSpeak();
    }

    public void click3(View view) {

        ttsManager.stop();
    }

    public void click4(View view) {

    }

    public void click5(View view) {
        startActivity(new Intent(this, TestActivity.class));
    }

    public void click6(View view) {
        ttsManager.destroy();
    }

    public void click7(View view) {

    }

    private void testTTs() {
        ttsManager.init("", "");
    }

    /**
     * Sends sixteen lines of a poem in mixed English and Chinese to speak in list order, passing
     * each line's position, 0 to 15, as the second argument.
     */
    private void testSpeak() {
        List<String> list = new ArrayList<String>() {
            {
                add("诗歌欣赏：The Pasture 牧场");
                add("I'm going out to clean the pasture spring;");
                add("我要去疏浚牧场上的泉水;");
                add("I'll only stop to rake the leaves away");
                add("只要到那里把叶子耙清即可");
                add("(And wait to watch the water clear， I may);");
                add("(或许留下看水转清，未尝不可)");
                add("I Shan't be gone long.--- You come too.");
                add("这要不了多久的。-你也来吧。");
                add("I'm going out to fetch the little calf");
                add("我要出去牵那头小牛");
                add("That's standing by the mother.");
                add("It's so young");
                add("站在母牛旁的那一头，真是太小了");
                add("It totters when she licks it with her tongue.");
                add("母牛用舌头舔舐，他便摇摇晃晃站立不了。");

            }
        };

        for (int i = 0; i < list.size(); i++) {
            ttsManager.speak(list.get(i), i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks keep these callbacks from touching the manager if it was never assigned.
        if (ttsManager != null) ttsManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ttsManager != null) ttsManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttsManager != null) ttsManager.destroy();
    }
}
