/*
 * Builds a Dialog whose content is a data-bound layout, configured through a fluent Builder. The
 * Builder collects the layout id, window size and gravity, cancel flags, the ids of views to make
 * clickable, an optional setup hook and two click callbacks. The dialog's constructor inflates the
 * layout, applies the window settings, runs the hook with the binding, and registers itself as the
 * click listener for the listed ids. Clicks on those views are then forwarded to whichever
 * callbacks were set.
 */
package com.caldalia.reader.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import java.util.ArrayList;

public class GeneralDialog<T extends ViewDataBinding> extends Dialog implements View.OnClickListener {
    private T mBinding;
    private OnClickCallback mClickEvent;
    private OnBindingClickCallback<T> mBindingClickEvent;

    /**
     * The binding must exist before setContentView, and both the hook and the click wiring look it
     * up, so they run after inflation; the callbacks are stored last because they are only read
     * when a click arrives.
     */
    protected GeneralDialog(Context context, Builder builder) {
        this(context);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), builder.layoutId, null, false);
        setContentView(mBinding.getRoot());
        initSetting(builder.mDialogSet, builder.mCancelable, builder.canceledOnTouchOutside);
        intercept(builder.event);
        setClickEvent(builder.clickViews);
        mClickEvent = builder.mClickEvent;
        mBindingClickEvent = builder.mBindingClickEvent;
    }

    protected GeneralDialog(Context context) {
        super(context, R.style.DarkBackgroundDialog);
    }

    private void initSetting(DialogSet mDialogSet, boolean mCancelable, boolean canceledOnTouchOutside) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // When a DialogSet exists, its size, gravity and cancel flags win and the Builder's own
        // flags are ignored; getDefault clears it, so the else branch sizes the window to its
        // content and centers it.
        if (mDialogSet != null) {
            params.width = mDialogSet.width;
            params.height = mDialogSet.height;
            params.gravity = mDialogSet.gravity;
            // mCancelable in DialogSet starts false, so a builder that only set a size yields a
            // dialog that the back key cannot dismiss.
            this.setCancelable(mDialogSet.mCancelable);
            this.setCanceledOnTouchOutside(mDialogSet.canceledOnTouchOutside);
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            this.setCancelable(mCancelable);
            this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        window.setAttributes(params);
    }

    private void setClickEvent(ArrayList<Integer> clickViews) {
        if (clickViews != null && mBinding != null) {
            // Ids not found under the root are skipped, and a repeated id just sets the same
            // listener again.
            for (int viewId : clickViews) {
                if (mBinding.getRoot().findViewById(viewId) != null) {
                    mBinding.getRoot().findViewById(viewId).setOnClickListener(this);
                }
            }
        }
    }

    private void intercept(GeneralDialogEvent<T> event) {
        if (event != null && mBinding != null) {
            // A GeneralDialogEvent2 gets the dialog as well as the binding; its one-argument
            // getView is an empty default, so only the two-argument form runs for it.
            if (event instanceof GeneralDialogEvent2) {
                ((GeneralDialogEvent2<T>) event).getView(this, mBinding);
            } else {
                event.getView(mBinding);
            }
        }
    }

    private void clickCallback(OnClickCallback event) {
        if (event != null && mBinding != null) {
            mClickEvent = event;
        }
    }

    private void bindingClickCallback(OnBindingClickCallback<T> event) {
        if (event != null && mBinding != null) {
            mBindingClickEvent = event;
        }
    }

    @Override
    public void onClick(View v) {
        // Both callbacks may be set; the plain one runs first, then the binding one, each
        // receiving this dialog and the clicked view.
        if (mClickEvent != null) {
            mClickEvent.onClick(this, v);
        }
        if (mBindingClickEvent != null) {
            mBindingClickEvent.onClick(this, mBinding, v);
        }
    }

    public interface GeneralDialogEvent<T> {
        /**
         * 实现该方法拿到此Dialog中的任意view对象
         */
        void getView(T mBinding);
    }

    public interface GeneralDialogEvent2<T extends ViewDataBinding> extends GeneralDialogEvent<T> {
        @Override
        default void getView(T mBinding) {

        }

        void getView(GeneralDialog<T> dialog, T mBinding);
    }

    public interface OnClickCallback {
        void onClick(GeneralDialog dialog, View v);
    }

    public interface OnBindingClickCallback<T> {
        void onClick(GeneralDialog dialog, T mBidning, View v);
    }


    public static class DialogSet {
        /**
         * Only canceledOnTouchOutside starts true; mCancelable starts false, and width, height and
         * gravity stay 0 until they are set.
         */
        boolean mCancelable, canceledOnTouchOutside = true;
        private int width, height, gravity;
    }

    public static class Builder<T extends ViewDataBinding> {
        private int layoutId;
        private DialogSet mDialogSet;
        private ArrayList<Integer> clickViews;
        private GeneralDialogEvent event;
        /**
         * These flags are used only when no DialogSet exists, and every size, gravity or cancel
         * setter creates one, so they take effect only through getDefault.
         */
        private boolean mCancelable;
        private boolean canceledOnTouchOutside = true;
        private OnBindingClickCallback mBindingClickEvent;
        private OnClickCallback mClickEvent;

        /**
         * 设置布局资源
         */
        public Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * 设置宽度
         */
        public Builder width(int width) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.width = width;
            return this;
        }

        /**
         * 设置高度
         */
        public Builder height(int height) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.height = height;
            return this;
        }

        /**
         * 设置重力
         */
        public Builder gravity(int gravity) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.gravity = gravity;
            return this;
        }

        /**
         * 设置点击外部消失
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.canceledOnTouchOutside = cancel;
            canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * 设置点击消失(返回键)
         */
        public Builder setCancelable(boolean cancel) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.mCancelable = cancel;
            mCancelable = cancel;
            // Turning cancel off also turns off outside-touch cancel in both places; a later
            // setCanceledOnTouchOutside(true) sets it back on.
            if (!cancel) {
                mDialogSet.canceledOnTouchOutside = false;
                canceledOnTouchOutside = false;
            }
            return this;
        }

        /**
         * 设置事件
         */
        public Builder intercept(GeneralDialogEvent event) {
            this.event = event;
            return this;
        }

        /**
         * 设置监听事件
         */
        public Builder callbackClickOn(OnClickCallback event) {
            this.mClickEvent = event;
            return this;
        }

        /**
         * 设置监听事件
         */
        public Builder bindingCallbackClickOn(OnBindingClickCallback event) {
            this.mBindingClickEvent = event;
            return this;
        }

        /**
         * 添加点击控件
         */
        public Builder addClickView(int id) {
            if (clickViews == null) {
                clickViews = new ArrayList<>();
            }
            clickViews.add(id);
            return this;
        }

        /**
         * 添加一组点击控件
         */
        public Builder addClickViews(int... ids) {
            // A null or empty array leaves the list untouched; the list is created lazily, so a
            // builder with no click views passes null to the dialog.
            if (ids != null && ids.length > 0) {
                if (clickViews == null) {
                    clickViews = new ArrayList<>();
                }
                for (int id : ids) {
                    clickViews.add(id);
                }
            }
            return this;
        }

        /**
         * 创建dialog
         */
        public GeneralDialog Build(Context context) {
            // Build needs a DialogSet, which any size, gravity or cancel setter creates; without
            // one it throws a RuntimeException.
            if (mDialogSet == null) {
                throw (new RuntimeException("未设置窗体大小和位置信息"));
            }
            return new GeneralDialog<T>(context, this);
        }

        /**
         * 创建dialog
         */
        public GeneralDialog getDefault(Context context) {
            // Drops any DialogSet so the dialog uses a wrap-content, centered layout and the
            // Builder's own cancel flags; this changes the Builder itself, so a later Build on it
            // throws unless a setter runs first.
            if (mDialogSet != null) {
                mDialogSet = null;
            }
            return new GeneralDialog<T>(context, this);
        }
    }

    public T getmBinding() {
        return mBinding;
    }

    @Override
    public void show() {
        // Any exception from showing the window is printed and swallowed, so show returns normally
        // even when the dialog could not be displayed.
        try {
            super.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
