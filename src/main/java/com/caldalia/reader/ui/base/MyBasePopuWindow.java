/*
 * Extends the library popup window with pass-through constructors for a context, fragment or
 * dialog host, plus one public hook that reports touches outside the popup.
 */
package com.caldalia.reader.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import razerdp.basepopup.BasePopupWindow;

public class MyBasePopuWindow extends BasePopupWindow {

    public MyBasePopuWindow(Context context) {
        super(context);
    }

    public MyBasePopuWindow(Context context, int width, int height) {
        super(context, width, height);
    }

    public MyBasePopuWindow(Fragment fragment) {
        super(fragment);
    }

    public MyBasePopuWindow(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    public MyBasePopuWindow(Dialog dialog) {
        super(dialog);
    }

    public MyBasePopuWindow(Dialog dialog, int width, int height) {
        super(dialog, width, height);
    }

    /**
     * Callers set this directly; null means no one is notified.
     */
    public OnOutSideTouchListener outSideTouchListener;


    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean isFuncDown, boolean isShowAsDropDown) {
        // The listener only observes. Its boolean result is ignored, and the library's own
        // handling still decides the return value.
        if(outSideTouchListener != null) {
            outSideTouchListener.onOutSideTouch(event, isFuncDown, isShowAsDropDown);
        }
        return super.onOutSideTouch(event, isFuncDown, isShowAsDropDown);
    }

    /**
     * Both touch overrides only delegate to the library.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public interface OnOutSideTouchListener {
        public boolean onOutSideTouch(MotionEvent event, boolean isFuncDown, boolean isShowAsDropDown);
    }
}
