/*
 * Callback that receives a rendered thumbnail; needPassword does nothing unless overridden.
 */
package com.caldalia.reader.manager.convert;

import android.graphics.Bitmap;

public interface AsynGetThumb {
    void setThumb(Bitmap bitmap);

    default void needPassword(boolean need) {

    }
}
