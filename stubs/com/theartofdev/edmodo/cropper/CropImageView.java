/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry here
 * serves. Written from its callers: shows a bitmap unscaled and centred (ScaleType.CENTER) under a
 * rectangular crop window that the user drags by its corners, edges or middle. The window is kept
 * on the image and at least the minimum crop size; setCropRect takes it in bitmap pixels and
 * getCropWindowRect gives it in view pixels. There is no zoom and no progress bar.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /**
     * Each enum here has a single constant, so only the unscaled centred, rectangular,
     * no-guideline look exists; the library also offers FIT_CENTER, CENTER_CROP and CENTER_INSIDE,
     * an OVAL shape, and ON_TOUCH and ON guidelines.
     */
    public enum ScaleType { CENTER }

    public enum CropShape { RECTANGLE }

    public enum Guidelines { OFF }

    private static final int NONE = 0, MOVE = 1, LEFT = 2, TOP = 4, RIGHT = 8, BOTTOM = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF image = new RectF();
    private final RectF crop = new RectF();
    private final float touchSlop;
    private Bitmap bitmap;
    private Rect pendingCrop;
    /**
     * The library starts at FIT_CENTER; this stub starts and stays at CENTER, and setScaleType,
     * setCropShape and setGuidelines only store values that drawing never reads.
     */
    private ScaleType scaleType = ScaleType.CENTER;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.OFF;
    private int aspectX = 1, aspectY = 1;
    private boolean fixedAspectRatio;
    private boolean showCropOverlay = true;
    private boolean flipHorizontally, flipVertically;
    /**
     * getMaxZoom gives 1 until set, where the library defaults to 4; the value is never used since
     * nothing zooms.
     */
    private int maxZoom = 1;
    private int minWidth, minHeight;
    private int dragMode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = 24 * getResources().getDisplayMetrics().density;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // Only stores the ratio: the library's setAspectRatio also turns on the fixed aspect
        // ratio, so here setFixedAspectRatio(true) is needed as well before drag keeps the ratio.
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /** Only one finger is followed, so there is nothing to switch. */
    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    /** Images are set at once, so no progress bar is ever shown. */
    public void setShowProgressBar(boolean showProgressBar) {
    }

    /** The image is never zoomed. */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setFlippedHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        invalidate();
    }

    public void setFlippedVertically(boolean flipVertically) {
        this.flipVertically = flipVertically;
        invalidate();
    }

    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
        minWidth = minCropResultWidth;
        minHeight = minCropResultHeight;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        crop.set(image);
        invalidate();
    }

    public Bitmap getmBitmap() {
        return bitmap;
    }

    /** The crop window in bitmap pixels. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || getWidth() == 0) {
            pendingCrop = new Rect(rect);
            return;
        }
        crop.set(rect);
        crop.offset(image.left, image.top);
        if (!crop.intersect(image)) {
            crop.set(image);
        }
        invalidate();
    }

    /** The crop window in view pixels. */
    public RectF getCropWindowRect() {
        return new RectF(crop);
    }

    private void layoutImage() {
        if (bitmap == null) {
            image.setEmpty();
            return;
        }
        float left = (getWidth() - bitmap.getWidth()) / 2f;
        float top = (getHeight() - bitmap.getHeight()) / 2f;
        image.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float dx = -image.left, dy = -image.top;
        layoutImage();
        crop.offset(dx + image.left, dy + image.top);
        if (pendingCrop != null) {
            Rect r = pendingCrop;
            pendingCrop = null;
            setCropRect(r);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.scale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1, image.centerX(), image.centerY());
        canvas.drawBitmap(bitmap, image.left, image.top, null);
        canvas.restore();
        if (!showCropOverlay) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, crop.top, paint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(crop, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showCropOverlay || bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hit(x, y);
                lastX = x;
                lastY = y;
                if (dragMode != NONE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != NONE) {
                    drag(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                return true;
            default:
                return true;
        }
    }

    private int hit(float x, float y) {
        if (x < crop.left - touchSlop || x > crop.right + touchSlop
                || y < crop.top - touchSlop || y > crop.bottom + touchSlop) {
            return NONE;
        }
        int mode = 0;
        if (Math.abs(x - crop.left) < touchSlop) mode |= LEFT;
        else if (Math.abs(x - crop.right) < touchSlop) mode |= RIGHT;
        if (Math.abs(y - crop.top) < touchSlop) mode |= TOP;
        else if (Math.abs(y - crop.bottom) < touchSlop) mode |= BOTTOM;
        return mode == 0 ? MOVE : mode;
    }

    private void drag(float dx, float dy) {
        if (dragMode == MOVE) {
            dx = Math.max(image.left - crop.left, Math.min(dx, image.right - crop.right));
            dy = Math.max(image.top - crop.top, Math.min(dy, image.bottom - crop.bottom));
            crop.offset(dx, dy);
            return;
        }
        float minW = Math.min(minWidth, image.width());
        float minH = Math.min(minHeight, image.height());
        if ((dragMode & LEFT) != 0) crop.left = clamp(crop.left + dx, image.left, crop.right - minW);
        if ((dragMode & RIGHT) != 0) crop.right = clamp(crop.right + dx, crop.left + minW, image.right);
        if ((dragMode & TOP) != 0) crop.top = clamp(crop.top + dy, image.top, crop.bottom - minH);
        if ((dragMode & BOTTOM) != 0) crop.bottom = clamp(crop.bottom + dy, crop.top + minH, image.bottom);
        if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            float height = crop.width() * aspectY / aspectX;
            if ((dragMode & TOP) != 0) {
                crop.top = Math.max(image.top, crop.bottom - height);
            } else {
                crop.bottom = Math.min(image.bottom, crop.top + height);
            }
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
