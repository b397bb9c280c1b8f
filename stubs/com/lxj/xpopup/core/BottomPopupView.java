/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves.
 * Written for the app's bottom popups: a BasePopupView shown along the bottom of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
