/*
 * Popup window that keeps a data binding for its content. Each constructor forwards to
 * MyBasePopuWindow unchanged. The only added behaviour is that setting the content layout also
 * binds the resulting content view.
 */
package com.caldalia.reader.ui.base.design;

import android.app.Dialog;
import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.caldalia.reader.ui.base.MyBasePopuWindow;

public class PopuWindowDesign<T extends ViewDataBinding> extends MyBasePopuWindow {

    private T mBinding;

    public PopuWindowDesign(Context context) {
        super(context);
    }

    public PopuWindowDesign(Context context, int width, int height) {
        super(context, width, height);
    }

    public PopuWindowDesign(Fragment fragment) {
        super(fragment);
    }

    public PopuWindowDesign(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    public PopuWindowDesign(Dialog dialog) {
        super(dialog);
    }

    public PopuWindowDesign(Dialog dialog, int width, int height) {
        super(dialog, width, height);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The binding is taken from the view the superclass just installed, so getBinding stays
        // null until this override has run.
        mBinding = DataBindingUtil.bind(getContentView());
    }

    /**
     * The type T is not checked against the layout, so a mismatched T fails at the caller's
     * assignment.
     */
    public T getBinding() {
        return mBinding;
    }
}
