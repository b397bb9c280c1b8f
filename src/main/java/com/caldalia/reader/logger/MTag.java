/*
 * Adds a fixed tag to each debug message and passes it to MLog.d: d uses the general tag and d1
 * the auto-read tag.
 */
package com.caldalia.reader.logger;

public class MTag {

    private static String AUTO_READ = "AUTO_READ-> ";
    private static String GENERAL_TAG = "GENERAL_TAG-> ";


    public static void d(String message) {
        MLog.d(GENERAL_TAG + message);
    }

    public static void d1(String message) {
        MLog.d(AUTO_READ + message);
    }

}
