/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves.
 * Written from its callers: the engine mode. Every mode speaks through the device's
 * TextToSpeech engine here.
 */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
