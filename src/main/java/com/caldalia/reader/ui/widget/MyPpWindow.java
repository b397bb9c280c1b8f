/*
 * Popup window whose content view is bound with data binding. setContentView lets the base class
 * set the layout, then binds the resulting content view and passes the binding to the viewCreated
 * callback. So setViewCreated must be called before setContentView for the callback to fire, and
 * getBind returns null until setContentView has run.
 */
package com.caldalia.reader.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.caldalia.reader.ui.base.MyBasePopuWindow;

public class MyPpWindow<T extends ViewDataBinding> extends MyBasePopuWindow {
    private Context mContext;

    public MyPpWindow(Context context) {
        super(context);
        // Each constructor keeps a Context taken from the Context, Fragment or Dialog it was
        // given.
        mContext = context;
    }

    public MyPpWindow(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public MyPpWindow(Fragment mFragment) {
        super(mFragment);
        mContext = mFragment.getContext();
    }

    public MyPpWindow(Fragment mFragment, int width, int height) {
        super(mFragment, width, height);
        mContext = mFragment.getContext();
    }

    public MyPpWindow(Dialog dialog) {
        super(dialog);
        mContext = dialog.getContext();
    }

    public MyPpWindow(Dialog dialog, int width, int height) {
        super(dialog, width, height);
        mContext = dialog.getContext();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Bound after super, so getContentView already holds the layout.
        bind = DataBindingUtil.bind(getContentView());
        if (viewCreated != null) viewCreated.getView(bind);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
    }

    private T bind;

    private viewCreated<T> viewCreated;

    public void setViewCreated(MyPpWindow.viewCreated<T> viewCreated) {
        this.viewCreated = viewCreated;
    }

    public T getBind() {
        return bind;
    }

    public interface viewCreated<T> {
        void getView(T t);
    }
}
