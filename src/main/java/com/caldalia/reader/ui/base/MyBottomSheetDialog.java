/*
 * Bottom sheet dialog that opens fully expanded with colorPrimary status and navigation bars.
 * onCreate first applies ImmersionBar styling for the owning activity and this dialog, then
 * expands the sheet. Once the decor view has been laid out, it sets the peek height to the
 * window's measured height, so the collapsed height equals the window height.
 */
package com.caldalia.reader.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;

public class MyBottomSheetDialog extends BottomSheetDialog {

    /**
     * Kept for ImmersionBar, which styles this dialog's bars in the context of its activity.
     */
    private Activity activity;

    public MyBottomSheetDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public MyBottomSheetDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setBehaviorState();
    }

    /**
     * 展开bottomsheet，并将peekHeight设为窗口高度
     */
    public BottomSheetBehavior setBehaviorState() {
        // Returns null if the sheet lookup throws, and the exception is only logged. The expanded
        // state is set at once, but the peek height is set in a posted runnable because the decor
        // view has no measured height until layout runs.
        BottomSheetBehavior behavior = null;
        try {
            behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
            if (behavior != null) {
                final View view = getWindow().getDecorView();
                final BottomSheetBehavior finalBehavior = behavior;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        finalBehavior.setPeekHeight(view.getMeasuredHeight());
                    }
                });
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return behavior;
    }

    private void initStatusBar() {
        // Dark status-bar text and dark navigation icons over colorPrimary, with fitsSystemWindows
        // turned off for the dialog.
        ImmersionBar.with(activity, this)
                .statusBarColor(com.caldalia.reader.R.color.colorPrimary)
                .navigationBarColor(com.caldalia.reader.R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(false)
                .init();
    }

}
