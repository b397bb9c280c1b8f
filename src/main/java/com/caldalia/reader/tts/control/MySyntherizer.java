package com.caldalia.reader.tts.control;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.List;
import java.util.Map;

/**
 * Drives the speech engine with one InitConfig. Calls return the engine's code: 0 on success,
 * negative when the engine refused or is not started.
 */
public class MySyntherizer {

    protected static final int ERROR_NOT_INIT = -1;
    protected static final int ERROR_NOT_SUPPORTED = -3;

    protected Context context;
    protected Handler mainHandler;
    protected SpeechSynthesizer mSpeechSynthesizer;

    public MySyntherizer(Context context, InitConfig config, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
        init(config);
    }

    /**
     * Starts the engine; returns whether it accepted the start.
     */
    protected boolean init(InitConfig config) {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        setParams(config.getParams());
        return mSpeechSynthesizer.initTts(config.getTtsMode()) == 0;
    }

    public void setParams(Map<String, String> params) {
        if (params == null || mSpeechSynthesizer == null) {
            return;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
        }
    }

    public int speak(String text) {
        return speak(text, "0");
    }

    public int speak(String text, String utteranceId) {
        if (mSpeechSynthesizer == null) {
            return ERROR_NOT_INIT;
        }
        return mSpeechSynthesizer.speak(text, utteranceId);
    }

    /**
     * The engine here only speaks; it has no synthesis without playback.
     */
    public int synthesize(String text) {
        return ERROR_NOT_SUPPORTED;
    }

    /**
     * Speaks each item in order, the item's index being its utterance id.
     */
    public int batchSpeak(List<?> texts) {
        int result = 0;
        for (int i = 0; i < texts.size() && result == 0; i++) {
            result = speak(String.valueOf(texts.get(i)), String.valueOf(i));
        }
        return result;
    }

    public int pause() {
        return mSpeechSynthesizer == null ? ERROR_NOT_INIT : mSpeechSynthesizer.pause();
    }

    public int resume() {
        return mSpeechSynthesizer == null ? ERROR_NOT_INIT : mSpeechSynthesizer.resume();
    }

    public int stop() {
        return mSpeechSynthesizer == null ? ERROR_NOT_INIT : mSpeechSynthesizer.stop();
    }

    public void release() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }
}
