/*
 * Pairs a thumbnail Bitmap with a flag saying whether the file needs a password.
 */
package com.caldalia.reader.entity.server;

import android.graphics.Bitmap;

public class FileItemThumpData {
    public boolean needPassword;
    public Bitmap thump;
}
