/*
 * Each move is a ValueAnimator kept in animation and run through run(), which calls PDFView.moveTo
 * or zoomCenteredTo on every frame; a fling instead drives the OverScroller, which the view polls
 * through computeFling. Every start first calls stopAll, so only one move runs at a time. When a
 * move ends without being cancelled, pages are loaded and snapped. pageFlinging marks a page turn
 * until its animator ends or is cancelled.
 */
package com.github.barteksc.pdfviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

/**
 * Runs the view's animated moves: a scroll to an offset, a zoom around a point, a fling, and the
 * spring back into bounds when the fingers lift.
 */
public class AnimationManager {

    private static final long DURATION = 400;

    private final PDFView pdfView;
    private ValueAnimator animation;
    private final OverScroller scroller;
    private boolean flinging = false;
    private boolean pageFlinging = false;

    public AnimationManager(PDFView pdfView) {
        this.pdfView = pdfView;
        scroller = new OverScroller(pdfView.getContext());
    }

    public void startXAnimation(float xFrom, float xTo) {
        stopAll();
        animation = ValueAnimator.ofFloat(xFrom, xTo);
        // The other axis is read once at the start and held, so a change to it made elsewhere
        // during the animation is overwritten on the next frame.
        final float y = pdfView.getCurrentYOffset();
        animation.addUpdateListener(a -> pdfView.moveTo((Float) a.getAnimatedValue(), y));
        run(animation);
    }

    public void startYAnimation(float yFrom, float yTo) {
        stopAll();
        animation = ValueAnimator.ofFloat(yFrom, yTo);
        final float x = pdfView.getCurrentXOffset();
        animation.addUpdateListener(a -> pdfView.moveTo(x, (Float) a.getAnimatedValue()));
        run(animation);
    }

    public void startZoomAnimation(final float centerX, final float centerY, float zoomFrom, float zoomTo) {
        stopAll();
        animation = ValueAnimator.ofFloat(zoomFrom, zoomTo);
        animation.addUpdateListener(a -> pdfView.zoomCenteredTo((Float) a.getAnimatedValue(), new PointF(centerX, centerY)));
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (pdfView.onScaleListener != null) {
                    pdfView.onScaleListener.onScale();
                }
            }
        });
        run(animation);
    }

    private void run(ValueAnimator animator) {
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well, so this per-animator
            // flag stops a cancelled move from loading pages and snapping.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
                // A cancelled page turn no longer counts as flinging.
                pageFlinging = false;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (cancelled) {
                    return;
                }
                pageFlinging = false;
                pdfView.loadPages();
                pdfView.performPageSnapIfNeeded();
            }
        });
        animator.start();
    }

    /** A free fling within the given offset bounds; the view follows it in computeScroll. */
    public void startFlingAnimation(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        stopAll();
        flinging = true;
        // The scroller keeps the position within the given bounds; the invalidation makes the view
        // call computeScroll, which runs computeFling.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        pdfView.postInvalidateOnAnimation();
    }

    /** A page turn in the paged mode: an animated move to the next or previous page. */
    public void startPageFlingAnimation(float targetOffset) {
        if (pdfView.isSwipeVertical()) {
            startYAnimation(pdfView.getCurrentYOffset(), targetOffset);
        } else {
            startXAnimation(pdfView.getCurrentXOffset(), targetOffset);
        }
        // This is set after the start call because the start cancels any earlier animator, and
        // that animator's cancel listener clears pageFlinging.
        pageFlinging = true;
    }

    /** Called from the view's computeScroll: moves along a running fling. */
    void computeFling() {
        if (!flinging) {
            return;
        }
        // While the scroller still moves, each frame moves the view, loads the page at the new
        // offset and asks for another frame; the first frame with no movement ends the fling with
        // a full load and snap.
        if (scroller.computeScrollOffset()) {
            pdfView.moveTo(scroller.getCurrX(), scroller.getCurrY());
            pdfView.loadPageByOffset();
            pdfView.postInvalidateOnAnimation();
        } else {
            flinging = false;
            pdfView.loadPages();
            pdfView.performPageSnapIfNeeded();
        }
    }

    /**
     * When the fingers lift with the document out of its bounds (a zoom below 1 or a smaller
     * view), it is moved back into them.
     */
    public void dampSpringBack() {
        // A running fling or animation is left alone rather than interrupted.
        if (flinging || isAnimating()) {
            return;
        }
        PointF target = pdfView.clampOffsets(pdfView.getCurrentXOffset(), pdfView.getCurrentYOffset());
        // When both axes are out of bounds, one animator from 0 to 1 blends them; e.g. x0 = -50,
        // target.x = 0 at f = 0.5 gives x = -25.
        if (target.x != pdfView.getCurrentXOffset() && target.y != pdfView.getCurrentYOffset()) {
            stopAll();
            final float x0 = pdfView.getCurrentXOffset();
            final float y0 = pdfView.getCurrentYOffset();
            animation = ValueAnimator.ofFloat(0f, 1f);
            animation.addUpdateListener(a -> {
                float f = (Float) a.getAnimatedValue();
                pdfView.moveTo(x0 + (target.x - x0) * f, y0 + (target.y - y0) * f);
            });
            run(animation);
        } else if (target.x != pdfView.getCurrentXOffset()) {
            startXAnimation(pdfView.getCurrentXOffset(), target.x);
        } else if (target.y != pdfView.getCurrentYOffset()) {
            startYAnimation(pdfView.getCurrentYOffset(), target.y);
        }
    }

    private boolean isAnimating() {
        return animation != null && animation.isRunning();
    }

    public void stopAll() {
        if (animation != null) {
            // Cancelling runs the listener added in run(), which sets its cancelled flag, so no
            // load or snap follows.
            animation.cancel();
            animation = null;
        }
        stopFling();
    }

    public void stopFling() {
        flinging = false;
        // Once flinging is false, computeFling returns at once even if a frame is still pending.
        scroller.forceFinished(true);
    }

    public boolean isFlinging() {
        // DragPinchManager.onScrollEnd checks this and skips the page snap while either kind of
        // fling is running.
        return flinging || pageFlinging;
    }
}
