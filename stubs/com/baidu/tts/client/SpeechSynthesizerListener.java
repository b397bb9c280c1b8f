/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves.
 * Written from its callers: progress of each utterance, named by the id given to speak. Progress
 * is the number of characters of the utterance reached so far. Calls come from a worker thread.
 */
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
