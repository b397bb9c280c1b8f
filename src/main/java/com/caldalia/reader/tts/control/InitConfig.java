/*
 * Holds a synthesizer's start settings. The constructors set each field once and there are no
 * setters, so MySyntherizer.init reads back exactly what was passed. The six-argument constructor
 * leaves sn null; the seven-argument one chains to it and then adds sn.
 */
package com.caldalia.reader.tts.control;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * What a synthesizer needs to start: the keys, the engine mode, the first parameters and the
 * listener that receives the engine's callbacks.
 */
public class InitConfig {

    private String appId;
    private String appKey;
    private String secretKey;
    private String sn;
    private TtsMode ttsMode;
    /**
     * The map is stored as passed, not copied, so later changes the caller makes to it show
     * through getParams.
     */
    private Map<String, String> params;
    private SpeechSynthesizerListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public InitConfig(String appId, String appKey, String secretKey, String sn, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this(appId, appKey, secretKey, ttsMode, params, listener);
        // sn is the only field the six-argument constructor leaves unset.
        this.sn = sn;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSn() {
        return sn;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
