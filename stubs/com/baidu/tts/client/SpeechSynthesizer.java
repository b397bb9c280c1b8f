/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves.
 * Written from its callers: speaks through the device's android.speech.tts.TextToSpeech engine
 * and reports each utterance to the SpeechSynthesizerListener (start, progress in characters,
 * finish, error). Utterances go to the engine one at a time, each when the one before is done, so
 * they start in turn. The engine has no pause, so pause() stops it and keeps the unfinished
 * utterances, and resume() speaks on from the last word reached. Speech asked for before
 * the engine is ready is queued until it is. Methods return 0 on success, a negative code if not.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SpeechSynthesizer {

    /** Voice number; picks one of the engine's voices for the current language. */
    public static final String PARAM_SPEAKER = "speaker";
    /** "0".."15", default "5" (full volume). */
    public static final String PARAM_VOLUME = "volume";
    /** "0".."15", default "5" (normal rate). */
    public static final String PARAM_SPEED = "speed";
    /** "0".."15", default "5" (normal pitch). */
    public static final String PARAM_PITCH = "pitch";

    private static final String TAG = "SpeechSynthesizer";
    private static final int ERROR_NOT_INIT = -1;
    private static final int ERROR_ENGINE = -2;

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private final List<Utterance> queue = new ArrayList<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;
    private int nextKey;

    private static class Utterance {
        final String id;
        final String text;
        String key;
        int base;
        int reached;
        boolean started;

        Utterance(String id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /** Accepted and unused: the TextToSpeech engine asks for no authorization. */
    public int setAppId(String appId) {
        return 0;
    }

    /**
     * The Baidu SDK uses the API key and secret key to authorize its online service, but this stub
     * ignores both and returns 0.
     */
    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        if (ready) {
            applyParams();
        }
        return 0;
    }

    /**
     * The Baidu SDK uses the mode to choose online or offline synthesis, but this stub ignores it
     * and always speaks through TextToSpeech.
     */
    public synchronized int initTts(TtsMode mode) {
        if (context == null) {
            return ERROR_NOT_INIT;
        }
        if (tts == null) {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    onEngineInit(status);
                }
            });
        }
        return 0;
    }

    private void onEngineInit(int status) {
        List<Utterance> failed = new ArrayList<>();
        synchronized (this) {
            if (tts == null) {
                return;
            }
            if (status == TextToSpeech.SUCCESS) {
                ready = true;
                tts.setOnUtteranceProgressListener(progress);
                applyParams();
                if (!paused) {
                    sendFirst();
                }
            } else {
                LoggerProxy.d(TAG, "TextToSpeech init failed: " + status);
                failed.addAll(queue);
                queue.clear();
            }
        }
        for (Utterance u : failed) {
            if (listener != null) {
                listener.onError(u.id, new SpeechError(ERROR_NOT_INIT, "TextToSpeech engine did not start"));
            }
        }
    }

    public int speak(String text) {
        return speak(text, "0");
    }

    public synchronized int speak(String text, String utteranceId) {
        if (tts == null) {
            return ERROR_NOT_INIT;
        }
        Utterance u = new Utterance(utteranceId, text == null ? "" : text);
        queue.add(u);
        if (ready && !paused) {
            return sendFirst();
        }
        return 0;
    }

    public synchronized int pause() {
        if (tts == null) {
            return ERROR_NOT_INIT;
        }
        if (!paused) {
            paused = true;
            // Keys are dropped so that late callbacks of the stopped speech are ignored.
            for (Utterance u : queue) {
                u.key = null;
            }
            if (ready) {
                tts.stop();
            }
        }
        return 0;
    }

    public synchronized int resume() {
        if (tts == null) {
            return ERROR_NOT_INIT;
        }
        if (paused) {
            paused = false;
            if (ready) {
                sendFirst();
            }
        }
        return 0;
    }

    public synchronized int stop() {
        if (tts == null) {
            return ERROR_NOT_INIT;
        }
        queue.clear();
        paused = false;
        if (ready) {
            tts.stop();
        }
        return 0;
    }

    public synchronized void release() {
        queue.clear();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
        paused = false;
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Hands the first waiting utterance to the engine, unless it is already there. */
    private int sendFirst() {
        if (queue.isEmpty() || queue.get(0).key != null) {
            return 0;
        }
        Utterance u = queue.get(0);
        u.base = u.reached;
        u.key = "u" + (nextKey++);
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, (param(PARAM_VOLUME) + 1) / 6f));
        int result = tts.speak(u.text.substring(u.base), TextToSpeech.QUEUE_ADD, bundle, u.key);
        return result == TextToSpeech.SUCCESS ? 0 : ERROR_ENGINE;
    }

    private int param(String key) {
        try {
            return Math.max(0, Math.min(15, Integer.parseInt(params.get(key))));
        } catch (RuntimeException e) {
            return 5;
        }
    }

    private void applyParams() {
        tts.setSpeechRate(Math.max(0.2f, param(PARAM_SPEED) / 5f));
        tts.setPitch(Math.max(0.2f, param(PARAM_PITCH) / 5f));
        if (params.containsKey(PARAM_SPEAKER)) {
            try {
                Set<Voice> voices = tts.getVoices();
                List<Voice> matching = new ArrayList<>();
                String language = Locale.getDefault().getLanguage();
                if (voices != null) {
                    for (Voice v : voices) {
                        if (v.getLocale().getLanguage().equals(language)) {
                            matching.add(v);
                        }
                    }
                }
                if (!matching.isEmpty()) {
                    matching.sort((a, b) -> a.getName().compareTo(b.getName()));
                    // In the Baidu SDK each speaker number names a fixed voice. Here the number is
                    // only an index, taken modulo the count, into the engine's voices for the
                    // default language sorted by name. A value that is not a number is caught
                    // below and only logged.
                    tts.setVoice(matching.get(Math.abs(Integer.parseInt(params.get(PARAM_SPEAKER))) % matching.size()));
                }
            } catch (RuntimeException e) {
                LoggerProxy.d(TAG, "voice not set: " + e);
            }
        }
    }

    private synchronized void sendNext() {
        if (ready && !paused) {
            sendFirst();
        }
    }

    private synchronized Utterance find(String key, boolean remove) {
        for (Iterator<Utterance> it = queue.iterator(); it.hasNext(); ) {
            Utterance u = it.next();
            if (key.equals(u.key)) {
                if (remove) {
                    it.remove();
                }
                return u;
            }
        }
        return null;
    }

    private final UtteranceProgressListener progress = new UtteranceProgressListener() {
        @Override
        public void onStart(String key) {
            Utterance u = find(key, false);
            if (u != null && !u.started) {
                u.started = true;
                if (listener != null) {
                    listener.onSynthesizeStart(u.id);
                    listener.onSpeechStart(u.id);
                }
            }
        }

        @Override
        public void onRangeStart(String key, int start, int end, int frame) {
            Utterance u = find(key, false);
            if (u != null) {
                u.reached = u.base + start;
                if (listener != null) {
                    listener.onSpeechProgressChanged(u.id, u.base + end);
                }
            }
        }

        @Override
        public void onDone(String key) {
            Utterance u = find(key, true);
            if (u != null && listener != null) {
                listener.onSpeechProgressChanged(u.id, u.text.length());
                listener.onSpeechFinish(u.id);
            }
            sendNext();
        }

        @Override
        public void onError(String key, int errorCode) {
            Utterance u = find(key, true);
            if (u != null && listener != null) {
                listener.onError(u.id, new SpeechError(errorCode, "TextToSpeech error " + errorCode));
            }
            sendNext();
        }

        @Override
        @Deprecated
        public void onError(String key) {
            onError(key, TextToSpeech.ERROR);
        }
    };
}
