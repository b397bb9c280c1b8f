/*
 * Builds and shows a dialog whose content is a data-binding layout. Builder collects the layout
 * id, optional size, gravity and cancel flags, click view ids and callbacks. Build or getDefault
 * passes it to the private constructor, which inflates the binding, applies the window settings
 * and registers the dialog as click listener on each listed view that exists. The binding is
 * handed to the intercept callback when onCreate runs. Each click on a listed view is forwarded to
 * both click callbacks with the dialog and the view.
 */
package com.caldalia.reader.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ConvertUtils;
import com.caldalia.reader.R;

import java.util.ArrayList;

public class MyDialog<T extends ViewDataBinding> extends Dialog implements View.OnClickListener {

    private T mBinding;
    private MyDialogEvent<T> event;
    private OnClickCallback mClickEvent;
    private OnBindingClickCallback<T> mBindingClickEvent;

    private MyDialog(Context context, Builder<T> builder) {
        this(context);
        // Inflated with a null parent and no attach, so the root's own layout params are not
        // applied; the window size comes from initSetting instead.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), builder.layoutId, null, false);
        setContentView(mBinding.getRoot());
        // Builder values are read once in this constructor, so calling Builder setters after Build
        // does not change this dialog.
        initSetting(builder.mDialogSet, builder.mCancelable, builder.canceledOnTouchOutside);
        event = builder.event;
        // Listeners are attached before the callbacks are stored; onClick only runs on a later
        // user click, so the callbacks are in place by then.
        setClickEvent(builder.clickViews);
        mClickEvent = builder.mClickEvent;
        mBindingClickEvent = builder.mBindingClickEvent;
    }

    private MyDialog(Context context) {
        super(context, R.style.mydialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding reaches the intercept callback here rather than in the constructor, so it
        // runs when the dialog is first shown; getmBinding already works before that.
        intercept(event);
    }

    private void initSetting(DialogSet mDialogSet, boolean mCancelable, boolean canceledOnTouchOutside) {
        Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();

        // Build path: DialogSet values are used as they are. Fields never set stay 0 or false, so
        // calling only setCancelable leaves width, height and gravity at 0, and outside-touch
        // cancel stays off unless set to true.
        if (mDialogSet != null) {
            attributes.width = mDialogSet.width;
            attributes.height = mDialogSet.height;
            attributes.gravity = mDialogSet.gravity;
            setCancelable(mDialogSet.mCancelable);
            setCanceledOnTouchOutside(mDialogSet.canceledOnTouchOutside);
            //设置动画
            if (mDialogSet.gravity == Gravity.BOTTOM)
                window.setWindowAnimations(R.style.BottomDialogAnimation);
        } else {
            // getDefault path: 320dp wide, content height, centred. The builder's mCancelable
            // starts false, so back-key cancel is off unless setCancelable(true) was called, while
            // outside-touch cancel starts true.
            attributes.width = ConvertUtils.dp2px(320);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity=Gravity.CENTER;
            setCancelable(mCancelable);
            setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        // Changes to the attributes take effect on the window only once they are written back
        // here.
        window.setAttributes(attributes);
    }

    private void setClickEvent(ArrayList<Integer> clickViews) {
        if (clickViews != null && mBinding != null) {
            for (int i : clickViews
            ) {
                // Ids missing from the inflated layout are skipped silently; a duplicate id just
                // sets the same listener again.
                if (mBinding.getRoot().findViewById(i) != null) {
                    mBinding.getRoot().findViewById(i).setOnClickListener(this);
                }
            }
        }
    }

    private void intercept(MyDialogEvent<T> event) {
        if (event != null && mBinding != null) {
            event.getView(mBinding);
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


    /**
     * Set in the constructor, so it is usable right after Build, before show.
     */
    public T getmBinding() {
        return mBinding;
    }

    @Override
    public void onClick(View v) {
        // Both callbacks may be set. For the same click, the plain one runs first, then the
        // binding one.
        if (mClickEvent != null) {
            mClickEvent.onClick(this, v);
        }
        if (mBindingClickEvent != null) {
            mBindingClickEvent.onClick(this, mBinding, v);
        }
    }


    /**
     * 创建参数 包括布局文件 大小和单纯的设置位置信息
     *
     * @param <T> 布局绑定类
     */
    public static class Builder<T extends ViewDataBinding> {
        private int layoutId;//布局 id
        private DialogSet mDialogSet;//位置信息和大小信息
        private boolean mCancelable;//设置是否可以取消
        private ArrayList<Integer> clickViews;//需要设置点击事件的id
        private MyDialogEvent<T> event;//拦截事件
        private OnClickCallback mClickEvent;//控件点击事件
        private OnBindingClickCallback<T> mBindingClickEvent;//控件点击事件
        /**
         * Read only on the getDefault path; Build takes the flag from DialogSet, whose field
         * starts false.
         */
        private boolean canceledOnTouchOutside = true;

        //获取到 Dialog 中布局的 id
        public Builder<T> layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        //设置 Dialog 的宽
        public Builder<T> width(int width) {
            // Any of these setters creates the DialogSet, and only its presence lets Build
            // proceed.
            if (mDialogSet == null) mDialogSet = new DialogSet();
            mDialogSet.width = width;
            return this;
        }

        //设置 Dialog 的高
        public Builder<T> height(int height) {
            if (mDialogSet == null) mDialogSet = new DialogSet();
            mDialogSet.height = height;
            return this;
        }

        //设置 Dialog 的位置
        public Builder<T> gravity(int gravity) {
            if (mDialogSet == null) mDialogSet = new DialogSet();
            mDialogSet.gravity = gravity;
            return this;
        }

        /**
         * Sets whether this dialog is canceled when touched outside the window's
         * bounds.
         *
         * @param canceledOnTouchOutside Whether the dialog should be canceled when touched outside the window.
         */
        public Builder<T> setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            if (mDialogSet == null) mDialogSet = new DialogSet();
            mDialogSet.canceledOnTouchOutside = canceledOnTouchOutside;
            // Stored in both places so the value holds whether Build or getDefault is used.
            // Calling this after setCancelable(false) turns outside-touch cancel back on, so the
            // order of calls matters.
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * <p>Sets whether this dialog is cancelable with the
         * {@link android.view.KeyEvent#KEYCODE_BACK BACK} key.</p>
         *
         * @param SetCancelable Whether the dialog is cancelable.
         */
        public Builder<T> setCancelable(boolean SetCancelable) {
            if (mDialogSet == null) mDialogSet = new DialogSet();
            mDialogSet.mCancelable = SetCancelable;
            this.mCancelable = SetCancelable;
            //如果不能取消 则不能点击外面取消
            if (!SetCancelable) {
                mDialogSet.canceledOnTouchOutside = false;
                this.canceledOnTouchOutside = false;
            }
            return this;
        }

        //查看到dialog中的控件
        public Builder<T> intercept(MyDialogEvent<T> event) {
            this.event = event;
            return this;
        }

        //dialog中的控件点击事件
        public Builder<T> callbackClickOn(OnClickCallback event) {
            this.mClickEvent = event;
            return this;
        }

        //dialog中的控件点击事件
        public Builder<T> bindingCallbackClickOn(OnBindingClickCallback<T> event) {
            this.mBindingClickEvent = event;
            return this;
        }


        //设置点击监听的控件
        public Builder<T> addClickView(int id) {
            // Duplicates are kept.
            if (clickViews == null) clickViews = new ArrayList<>();
            clickViews.add(id);
            return this;
        }

        //设置多个点击监听的控件
        public Builder<T> addClickViews(int... id) {
            // Null or empty varargs leave the list untouched.
            if (id != null && id.length > 0) {
                if (clickViews == null) clickViews = new ArrayList<>();
                for (int i : id
                ) {
                    clickViews.add(i);
                }
            }
            return this;
        }

        //创建
        public MyDialog<T> Build(Context mContext) {
            if (mDialogSet == null) {
                // Thrown when none of width, height, gravity, setCancelable or
                // setCanceledOnTouchOutside was called.
                throw new RuntimeException("未设置窗体大小和位置信息");
            }
            return new MyDialog<>(mContext, this);
        }

        //使用默认的
        public MyDialog<T> getDefault(Context mContext) {
            //使用默认的
            if (mDialogSet != null) mDialogSet = null;
            // Because the DialogSet is discarded, a later Build on this same builder throws unless
            // a sizing setter is called again.
            return new MyDialog<>(mContext, this);
        }
    }


    public static class DialogSet {
        private int width;
        private int height;
        private int gravity;
        /**
         * Default to false when only the size setters were used.
         */
        boolean canceledOnTouchOutside;
        boolean mCancelable;
    }


    public interface MyDialogEvent<T> {
        /**
         * Called from onCreate with the dialog's binding.
         */
        void getView(T t);
    }


    public interface OnClickCallback {
        void onClick(MyDialog mDialog, View view);
    }

    public interface OnBindingClickCallback<T> {
        void onClick(MyDialog mDialog, T t, View view);
    }


}
