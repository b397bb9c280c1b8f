package com.caldalia.logger;

import android.util.Log;

/**
 * 简单的日志工具类，用于输出调试信息
 */
public class MyLog {
    private MyLog() {}
    
    /**
     * 输出调试日志
     * @param tag 日志标签
     * @param msg 日志消息
     */
    public static void d(String tag, String msg) {
        // Passes tag and message unchanged to Android's debug-level log.
        Log.d(tag, msg);
    }
}
