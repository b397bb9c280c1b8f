package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Plain stand-in for GPUImage's renderer, which draws through OpenGL ES (not in this JVM); it takes the place of
 * the served AAR's class, whose filters stay. The filter is kept but not drawn: the image comes back as an
 * unfiltered copy, so the scanner's filter path (choice, thumbnails, export) runs.
 */
public class GPUImage {
    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public Bitmap getBitmapWithFilterApplied() {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
