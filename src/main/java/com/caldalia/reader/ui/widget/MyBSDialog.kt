/*
 * Builds a bottom-sheet dialog whose content is an inflated data-binding layout, configured
 * through the nested Builder. Construction inflates the layout, lets an optional
 * DialogSettingEvent edit the DialogSet, sizes the window, sets the cancel flags, attaches the
 * dialog as click listener to the listed view ids and stores the callbacks. onCreate then styles
 * the system bars, sets the sheet's peek height and state, hands the binding to the
 * GeneralDialogEvent and drops the activity reference. Whether a DialogSet exists decides whether
 * its values or fixed defaults apply, and the three build methods differ in exactly that and in
 * style.
 */
package com.caldalia.reader.ui.widget

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.caldalia.reader.R

/**
 * T is the binding type generated for builder.layoutId; the unchecked casts in init assume the
 * builder's callbacks were written for that same type.
 */
class MyBSDialog<T : ViewDataBinding>(
    activity: Activity,
    builder: Builder<*>,
    style: Int
) :  BottomSheetDialog(activity, style),
    View.OnClickListener {

    private var customSize = false;
    private var width = 0
    private var height = 0
    /**
     * Stays STATE_EXPANDED unless a DialogSet supplies another value; applied in setBehaviorState.
     */
    private var state = BottomSheetBehavior.STATE_EXPANDED
    /**
     * -1 and 1000 both mean "peek at the content's measured height"; any other value is read as dp
     * in setBehaviorState.
     */
    private var peekHeight = -1f
    /**
     * Kept only until onCreate, where initStatusBar reads it before it is cleared.
     */
    private var activity: Activity? = activity
    private var mBinding: T? = null
    private var event: GeneralDialogEvent<T>? = null
    private var mClickEvent: OnClickCallback? = null
    private var mBindingClickEvent: OnBindingClickCallback<T>? = null

    constructor(activity: Activity, builder: Builder<*>): this(activity, builder, R.style.BottomSheetDialog)

    init {
        mBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                builder.layoutId,
                null,
                false
            )
        // setDialogParams runs before initSetting so a DialogSettingEvent can change the DialogSet
        // values that initSetting then reads.
        setContentView(mBinding!!.root)
        //弹窗dialog参数设置
        setDialogParams(builder.event2, builder.mDialogSet)
        //初始化设置
        initSetting(builder.mDialogSet, builder.mCancelable, builder.canceledOnTouchOutside)
        //key1. mbinding中view逻辑处理
        this.event = builder.event as GeneralDialogEvent<T>?
        //key2. 点击事件
        setClickEvent(builder.clickViews)
        //key3. click callback
        this.mClickEvent = builder.mClickEvent
        //key4. binding/click callback方式
        this.mBindingClickEvent = builder.mBindingClickEvent as OnBindingClickCallback<T>?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //1.init status bar
        initStatusBar(activity)
        //2.behavior state
        setBehaviorState()

        // Runs after the sheet state is set, once per onCreate, giving the GeneralDialogEvent the
        // inflated binding.
        intercept(event)
        activity = null
    }

    /**
     * Does nothing for a null activity, so calling it after onCreate with the cleared field has no
     * effect.
     */
    fun initStatusBar(activity: Activity?) {
        if (activity != null) {
            ImmersionBar.with(activity, this)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(false)
                .init()
        }
    }

    /**
     * Both callbacks may fire for one click, the plain one first; mBinding is non-null here
     * because init set it.
     */
    override fun onClick(v: View) {
        //callback方式
        if (mClickEvent != null) mClickEvent!!.onClick(this, v)
        if (mBindingClickEvent != null) mBindingClickEvent!!.onClick(this, mBinding!!, v)
    }

    private fun clickCallback(event: OnClickCallback?) {
        if (event == null) return
        if (mBinding == null) return
        mClickEvent = event
    }

    private fun bindingClickCallback(event: OnBindingClickCallback<T>?) {
        if (event == null) return
        if (mBinding == null) return
        mBindingClickEvent = event
    }

    /**
     * Ids not found in the root are skipped silently; a repeated id just sets the same listener
     * again.
     */
    private fun setClickEvent(clickViews: ArrayList<Int>?) {
        if (clickViews == null) return
        if (mBinding == null) return
        for (i in clickViews) {
            if (mBinding!!.root.findViewById<View>(i) != null) {
                mBinding!!.root.findViewById<View>(i)
                    .setOnClickListener(this)
            }
        }
    }

    private fun intercept(event: GeneralDialogEvent<T>?) {
        if (event == null) return
        if (mBinding == null) return
        event.getView(mBinding!!)
    }

    /**
     * 设置弹窗dialog参数
     *
     * @param event2
     */
    private fun setDialogParams(
        event2: DialogSettingEvent?,
        setDialog: DialogSet?
    ) {
        // Runs only when both the event and a DialogSet exist; after buildDim the set is null, so
        // the event is never called.
        if (event2 == null)
            return
        if (setDialog == null)
            return
        event2.settingParams(setDialog)
    }

    /**
     * With a DialogSet its width, height, gravity, cancel flags, state and peek height are used;
     * without one the window is full width and wraps its height, the builder's plain flags apply,
     * and state and peekHeight keep their field defaults.
     */
    private fun initSetting(
        setDialog: DialogSet?,
        mCancelable: Boolean,
        canceledOnTouchOutside: Boolean
    ) {
        val window = window
        if (setDialog != null) {
            customSize = true;
            width = setDialog.width
            height = setDialog.height //-2:WRAP_CONTENT
            if (window != null) {
                window.setLayout(width, height)
                window.setGravity(setDialog.gravity)
            }
            setCancelable(setDialog.mCancelable)
            setCanceledOnTouchOutside(setDialog.canceledOnTouchOutside)
            state = setDialog.state
            peekHeight = setDialog.peekHeight
        } else {
            customSize = false;
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            if (window != null) {
                window.setLayout(width, height)
            }
            setCancelable(mCancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    /**
     * Looks up the Material container view that holds the sheet; if it is missing, the !! throws,
     * the exception is caught and null is returned.
     */
    fun setBehaviorState(): BottomSheetBehavior<*>? {
        var behavior: BottomSheetBehavior<*>? = null
        try {
            val parsent = findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet // BottomSheetDialog中的子view在该id中
            )!!
            behavior = BottomSheetBehavior.from(parsent)
            if (behavior != null) {
                if (peekHeight == -1F) {
                    if (mBinding?.root != null) {
                        // Posting defers the read until after layout, when measuredHeight is
                        // known; e.g. content measured at 600 px gives a peek of 600 px.
                        mBinding!!.root.post { behavior!!.peekHeight = mBinding?.root?.measuredHeight!!.toInt() }
                    }
                } else if(peekHeight == 1000F) {
                    // Get the height of the contentView
                    if (mBinding?.root != null) {
                        mBinding!!.root.post { behavior!!.peekHeight = mBinding?.root?.measuredHeight!!.toInt() }
                    }
                }else {
                    // Converts dp to pixels, e.g. 200f on a 3x-density screen gives 600 px.
                    behavior!!.peekHeight = ConvertUtils.dp2px(peekHeight)
                }
                // Set immediately, while the peek height in the two posted branches is applied
                // later.
                behavior!!.state = state
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return behavior
    }

    interface GeneralDialogEvent<T> {
        fun getView(@NonNull mBinding: T)
    }

    /**
     * Each size, gravity, state, peek or cancel setter creates the DialogSet lazily, which moves
     * the dialog onto the DialogSet path; fields not set there keep the DialogSet defaults.
     */
    class Builder<T : ViewDataBinding> {
        //key1. mbinding中view逻辑处理
        var event: GeneralDialogEvent<T>? = null

        //key2. 点击事件
        var clickViews: ArrayList<Int>? = null

        //key3. click callback
        var mClickEvent: OnClickCallback? = null

        //key4. binding/click callback方式
        var mBindingClickEvent: OnBindingClickCallback<T>? = null

        //key5. DialogSetting owner
        var event2: DialogSettingEvent? = null

        //key6. DialogSet
        var mDialogSet: DialogSet? = null

        @LayoutRes
        var layoutId = 0

        /**
         * These plain flags are used only when no DialogSet exists, for example after buildDim.
         */
        var canceledOnTouchOutside = true
        var mCancelable = true

        /**
         * 布局ID
         *
         * @param layoutId
         * @return
         */
        fun layoutId(@LayoutRes layoutId: Int): Builder<T> {
            this.layoutId = layoutId
            return this
        }

        /**
         * 设置宽
         *
         * @param width
         * @return
         */
        fun width(width: Int): Builder<T> {
            if (null == mDialogSet) mDialogSet = DialogSet()
            mDialogSet!!.width = width
            return this
        }

        /**
         * 设置高
         *
         * @param height
         * @return
         */
        fun height(height: Int): Builder<T> {
            if (null == mDialogSet) mDialogSet = DialogSet()
            mDialogSet!!.height = height
            return this
        }

        /**
         * 设置gravity
         *
         * @param gravity
         * @return
         */
        fun gravity(gravity: Int): Builder<T> {
            if (null == mDialogSet) mDialogSet = DialogSet()
            mDialogSet!!.gravity = gravity
            return this
        }


        /**
         * 设置点击外部是否可取消
         *
         * @param cancel
         * @return
         */
        @JvmName("setCanceledOnTouchOutside_2")
        fun setCanceledOnTouchOutside(cancel: Boolean): Builder<T> {
            if (null == mDialogSet) mDialogSet = DialogSet()
            mDialogSet!!.canceledOnTouchOutside = cancel
            // Both copies are updated so the value holds whichever path initSetting takes.
            canceledOnTouchOutside = cancel
            return this
        }

        /**
         * 设置返回键是否可取消
         *
         * @param cancel
         * @return
         */
        fun setCancelable(cancel: Boolean): Builder<T> {
            if (null == mDialogSet) mDialogSet = DialogSet()
            mDialogSet!!.mCancelable = cancel
            mCancelable = cancel
            // Turning cancel off also turns outside-touch cancel off; a later
            // setCanceledOnTouchOutside(true) turns it back on, so call order matters.
            if (!cancel) {
                mDialogSet!!.canceledOnTouchOutside = false
                canceledOnTouchOutside = false;
            }
            return this
        }

        fun intercept(event: GeneralDialogEvent<T>): Builder<T> {
            this.event = event
            return this
        }

        /**
         * 设置弹窗dialog参数
         *
         * @param event
         * @return
         */
        fun setDialogParams(event: DialogSettingEvent): Builder<T> {
            this.event2 = event
            return this
        }

        fun callbackClickOn(event: OnClickCallback): Builder<T> {
            this.mClickEvent = event
            return this
        }

        fun bindingCallbackClickOn(event: OnBindingClickCallback<T>?): Builder<T> {
            this.mBindingClickEvent = event
            return this
        }

        fun addClickView(@IdRes clickViewId: Int): Builder<T> {
            if (null == this.clickViews) {
                this.clickViews = ArrayList()
            }
            clickViews!!.add(clickViewId)
            return this
        }

        fun addClickViews(vararg clickViews: Int): Builder<T> {
            // An empty vararg leaves clickViews null, so no listeners are attached.
            if (clickViews.size > 0) {
                if (null == this.clickViews) {
                    this.clickViews = ArrayList()
                }
                for (viewId in clickViews) {
                    this.clickViews!!.add(viewId)
                }
            }
            return this
        }

        /**
         * 底部弹窗初始状态
         *
         * @param state
         * @return
         */
        fun setState(@BottomSheetBehavior.State state: Int): Builder<T> {
            if (null == mDialogSet) mDialogSet = DialogSet()
            mDialogSet!!.state = state
            return this
        }

        fun setPeekHeight(peekHeight: Float): Builder<T> {
            if (null == mDialogSet) mDialogSet = DialogSet()
            mDialogSet!!.peekHeight = peekHeight
            return this
        }

        /**
         * Uses the BottomSheetDialogBg2 style and keeps any DialogSet as it is, or none.
         */
        fun buildNoDim(activity: Activity): MyBSDialog<T> {
            return MyBSDialog(activity, this, R.style.BottomSheetDialogBg2)
        }


        /**
         * Discards any DialogSet, so earlier width, height, gravity, state and peek settings are
         * lost and only the plain cancel flags apply.
         */
        fun buildDim(activity: Activity): MyBSDialog<T> {
            if (mDialogSet != null) {
                mDialogSet = null
            }
            return MyBSDialog(activity, this)
        }

        /**
         * Makes sure a DialogSet exists, so its defaults (full width, wrap height, bottom gravity)
         * apply even if no setter was called.
         */
        fun buildDimSet(activity: Activity): MyBSDialog<T> {
            if (mDialogSet == null) {
                mDialogSet = DialogSet()
            }
            return MyBSDialog(activity, this)
        }
    }




    /**
     * Width -1 and height -2 match WindowManager.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
     */
    class DialogSet {
        var width = -1
        var height = -2
        var gravity = Gravity.BOTTOM

        //点击外部是否可取消
        var canceledOnTouchOutside = true

        //返回键是否可取消
        var mCancelable = true
        var peekHeight = -1f
        var state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Called during construction before the window is sized, so changes made to setDialog here
     * take effect.
     */
    interface DialogSettingEvent {
        fun settingParams(setDialog: DialogSet)
    }


    interface OnClickCallback {
        fun onClick(mBSDialog: MyBSDialog<*>, view: View)
    }

    /**
     * The dialog's own binding is passed as mBinding along with the clicked view.
     */
    interface OnBindingClickCallback<T> {
        fun onClick(mBSDialog: MyBSDialog<*>, mBinding: T, view: View)
    }

    fun getmBinding(): T? {
        return mBinding
    }
}
