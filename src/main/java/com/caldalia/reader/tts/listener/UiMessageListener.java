/*
 * Forwards engine playback callbacks to the main Handler as Messages. In each one, what is a
 * SpeekModel ordinal, arg1 is the utterance id parsed as an integer, and arg2 is the progress
 * value or 0. Synthesis start is only logged.
 */
package com.caldalia.reader.tts.listener;

import android.os.Handler;

import com.baidu.tts.client.SpeechError;
import com.caldalia.reader.logger.MLog;

public class UiMessageListener extends MessageListener {
    private static final String TAG = "UiMessageListener";
    private Handler mainHandler;
    public UiMessageListener(Handler mainHandler){
        this.mainHandler = mainHandler;
    }
    @Override
    public void onSynthesizeStart(String utteranceId) {
        super.onSynthesizeStart(utteranceId);
        MLog.d(TAG+" onSynthesizeStart");
    }


    @Override
    public void onSpeechStart(String utteranceId) {
        super.onSpeechStart(utteranceId);
        MLog.d(TAG+" onSpeechStart");
        // utteranceId must be a decimal integer string, as TtsManager.speak supplies, or
        // Integer.parseInt throws NumberFormatException inside the callback.
        mainHandler.sendMessage(mainHandler.obtainMessage(SpeekModel.start.ordinal(), Integer.parseInt(utteranceId),0));
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        super.onSpeechFinish(utteranceId);
        mainHandler.sendMessage(mainHandler.obtainMessage(SpeekModel.end.ordinal(), Integer.parseInt(utteranceId),0));
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        super.onError(utteranceId, error);
        // The SpeechError itself is not forwarded; only the utterance id reaches the handler.
        mainHandler.sendMessage(mainHandler.obtainMessage(SpeekModel.error.ordinal(), Integer.parseInt(utteranceId),0));
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        super.onSpeechProgressChanged(utteranceId, progress);
        // Only this message carries the engine's progress value in arg2.
        mainHandler.sendMessage(mainHandler.obtainMessage(SpeekModel.progress.ordinal(), Integer.parseInt(utteranceId),progress));
    }

    /**
     * The ordinals serve as message codes (start 0, progress 1, end 2, error 3), so reordering the
     * constants changes what the handler receives.
     */
    public enum SpeekModel{
        start,
        progress,
        end,
        error
    }

}
