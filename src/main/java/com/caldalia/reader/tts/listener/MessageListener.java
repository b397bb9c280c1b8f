/*
 * Implements each engine callback with logging only: start and finish events go to MLog.d and
 * errors to MLog.e, each tagged with TAG and the utterance id.
 */
package com.caldalia.reader.tts.listener;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.caldalia.reader.logger.MLog;

/**
 * Base engine listener: logs each callback. Subclasses call super and then pass the event on.
 */
public class MessageListener implements SpeechSynthesizerListener {
    /**
     * MLog logs under its own tag, so this name is written into the message text instead.
     */
    private static final String TAG = "MessageListener";

    @Override
    public void onSynthesizeStart(String utteranceId) {
        MLog.d(TAG + " 准备开始合成,序列号:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        MLog.d(TAG + " 播放开始回调, 序列号:" + utteranceId);
    }

    /**
     * Progress is not logged; a subclass that needs it must override this method.
     */
    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        MLog.d(TAG + " 播放结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        MLog.e(TAG + " 错误发生：" + error + "，序列号:" + utteranceId);
    }
}
