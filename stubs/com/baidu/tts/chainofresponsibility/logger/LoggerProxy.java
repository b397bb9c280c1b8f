/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves.
 * Written from its callers: switches the engine's own log lines on or off.
 */
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

public final class LoggerProxy {

    private static volatile boolean printable = true;

    private LoggerProxy() {
    }

    public static void printable(boolean enable) {
        printable = enable;
    }

    public static void d(String tag, String message) {
        if (printable) {
            Log.d(tag, message);
        }
    }
}
