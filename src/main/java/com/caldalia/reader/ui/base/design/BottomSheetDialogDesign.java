/*
 * Bottom sheet dialog that inflates a data-binding layout, makes it fill the window, opens the
 * sheet fully expanded and then passes the binding to the subclass's initView. The flow runs in
 * onCreate in a fixed order. The status bar is styled first, then the content is inflated and set,
 * and the window is sized. Only after that are the sheet state and the subclass setup applied,
 * because the sheet view exists only once content is set.
 */
package com.caldalia.reader.ui.base.design;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.caldalia.reader.R;

public abstract class BottomSheetDialogDesign<V extends ViewDataBinding> extends BottomSheetDialog {

    private Activity activity;
    private V binding;
    private int layoutId;

    public BottomSheetDialogDesign(Activity activity, int layoutId){
        super(activity, R.style.BottomSheetDialogBg);
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // Inflating with a null parent and no attachment leaves the root without parent layout
        // params; setContentView supplies the parent.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must follow setContentView, because the design_bottom_sheet view is looked up here and
        // does not exist before content is set.
        setBehaviorState();
        // Called last, so initView sees a binding whose views are already in the dialog.
        initView(binding);
    }

    public abstract void initView(V binding);

    /**
     * Posted to run after layout, when the root's measured height is known, and that height
     * becomes the peek height; run earlier, the height would still be zero.
     */
    public void setAwayExpanded() {
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    BottomSheetBehavior.from(findViewById(com.google.android.material.R.id.design_bottom_sheet)).setPeekHeight(binding.getRoot().getMeasuredHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null when the sheet view cannot be found or the lookup throws, so callers must check
     * before using the result.
     */
    public BottomSheetBehavior setBehaviorState() {
        BottomSheetBehavior behavior = null;
        try {
            behavior = BottomSheetBehavior.from(findViewById(com.google.android.material.R.id.design_bottom_sheet));
            if(behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return behavior;
    }

    private void initStatusBar() {
        ImmersionBar.with(activity, this)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Null until onCreate has run, since the binding is only inflated there.
     */
    public V getBding() {
        return binding;
    }
}
