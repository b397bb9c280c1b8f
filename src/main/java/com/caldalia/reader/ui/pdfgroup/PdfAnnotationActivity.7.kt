package com.caldalia.reader.ui.pdfgroup

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.barteksc.pdfviewer.data.StampSelectData
import com.github.barteksc.pdfviewer.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.databinding.DialogStampCreateTextBinding
import com.caldalia.reader.databinding.DialogStampSelectCreateBinding
import com.caldalia.reader.databinding.DialogStampSelectStyleBinding
import com.caldalia.reader.ui.widget.MyBSDialog
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.Date

class PdfAnnotationActivity : PdfCoreActivity() {

    /**
     * 盖章数据和存储
     */
    private var stampList: List<StampSelectData>? = null
    internal var stampCustomList: MutableList<StampSelectData>? = null
    private var stampCreateDialog: MyBSDialog<DialogStampSelectCreateBinding>? = null
    internal var stampSelectDialog: MyBSDialog<DialogStampSelectStyleBinding>? = null
    private var stampTextDialog: MyBSDialog<DialogStampCreateTextBinding>? = null

    /**
     * 选择的盖章数据在自定义里的position
     */
    internal var selectCustomItem = -1
    /**
     * This holds a hex string. It is set by the swatches and stored with each new custom stamp.
     */
    private var selectStampCustomColor = ""
    /**
     * An empty string means the date switch is off.
     */
    private var dateSwitchContent = ""
    /**
     * An empty string means the time switch is off.
     */
    private var timeSwitchContent = ""

    /**
     * The delete button is dimmed to .3f while no custom stamp is selected. This requires
     * stampCustomList to be loaded.
     */
    private fun checkCustomSelect(mBinding: DialogStampSelectStyleBinding) {
        val newList = stampCustomList!!
        val evaluateAll = !newList.any { selectBean ->
            selectBean.select
        }
        mBinding.deleteStamp.alpha = if (evaluateAll) .3f else 1f
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showStampCreateDialog() {
        // The previous instance is passed to checkDialog before the field is replaced by a new
        // dialog.
        viewModel.checkDialog(stampCreateDialog)
        stampCreateDialog = MyBSDialog.Builder<DialogStampSelectCreateBinding>()
                .layoutId(R.layout.dialog_stamp_select_create)
                .intercept(object : MyBSDialog.GeneralDialogEvent<DialogStampSelectCreateBinding> {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun getView(mBinding: DialogStampSelectCreateBinding) {
                        mBinding.cancel.setOnClickListener {
                            stampCreateDialog!!.dismiss()
                        }
                        mBinding.textStamp.setOnClickListener {
                            // The text dialog is opened before this sheet is dismissed.
                            showStampTextDialog()
                            stampCreateDialog!!.dismiss()
                        }
                        mBinding.imageStamp.setOnClickListener {
                            // The photo picker is started before this sheet is dismissed.
                            startPhoto()
                            stampCreateDialog!!.dismiss()
                        }
                    }
                })
                .buildDim(this)
        stampCreateDialog!!.show()
    }

    /**
     * The list is built once and cached. The first twelve entries are text stamps in three colour
     * groups, and the last six are image resources.
     */
    private fun initStampData(): List<StampSelectData> {
        if (stampList == null) stampList = listOf(
                StampSelectData("Approved", "已批准", "#4B8539"),
                StampSelectData("Completed", "已完成", "#4B8539"),
                StampSelectData("Final", "终稿", "#4B8539"),
                StampSelectData("NotApproved", "未批准", "#B84C46"),
                StampSelectData("Confidential", "机密", "#B84C46"),
                StampSelectData("NotForPublicRelease", "内部发行", "#B84C46"),
                StampSelectData("Expired", "无效", "#B84C46"),
                StampSelectData("Draft", "草稿", "#0C64BF"),
                StampSelectData("ForComment", "请注释", "#0C64BF"),
                StampSelectData("ForPublicRelease", "公开发行", "#0C64BF"),
                StampSelectData("PreliminaryResults", "初步结果", "#0C64BF"),
                StampSelectData("InformationOnly", "仅供参考", "#0C64BF"),
                StampSelectData(R.mipmap.stamp_13),
                StampSelectData(R.mipmap.stamp_14),
                StampSelectData(R.mipmap.stamp_15),
                StampSelectData(R.mipmap.stamp_16),
                StampSelectData(R.mipmap.stamp_17),
                StampSelectData(R.mipmap.stamp_18),
        )
        return stampList!!
    }

    /**
     * This loads only once. Later calls return the cached list, even if the stored preference has
     * changed since.
     */
    private fun initStampCustomData(): MutableList<StampSelectData>? {
        if (stampCustomList == null) {
            // The key must match the one written in saveStampCustomData.
            val customListSP = AppSP.SP.getString("EDIT_ANNOTATION_STAMP_CUSTOM", "")
            // A missing or empty preference starts an empty list instead of parsing.
            if (TextUtils.isEmpty(customListSP)) {
                stampCustomList = ArrayList()
            } else {
                val type: Type = object : TypeToken<MutableList<StampSelectData>>() {}.type
                stampCustomList = Gson().fromJson(customListSP, type)
            }
        }
        return stampCustomList
    }

    private fun showStampTextDialog() {
        // The previous instance is passed to checkDialog before a fresh dialog replaces it.
        viewModel.checkDialog(stampTextDialog)
        stampTextDialog = MyBSDialog.Builder<DialogStampCreateTextBinding>()
                .layoutId(R.layout.dialog_stamp_create_text)
                .intercept(object : MyBSDialog.GeneralDialogEvent<DialogStampCreateTextBinding> {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun getView(mBinding: DialogStampCreateTextBinding) {
                        mBinding.cancel.setOnClickListener {
                            stampTextDialog!!.dismiss()
                        }
                        mBinding.complete.setOnClickListener {
                            // The button's alpha works as its enabled flag. It starts at .3f when
                            // the dialog is built, and a tap does nothing until the alpha is
                            // exactly 1f.
                            if (mBinding.complete.alpha == 1f) {
                                stampTextDialog!!.dismiss()
                                // The stored size is contentUp's textSize, which is in pixels, not
                                // sp.
                                val element = StampSelectData(
                                        mBinding.contentUp.text.toString(),
                                        mBinding.dateDown.text.toString(),
                                        selectStampCustomColor,
                                        mBinding.contentUp.textSize
                                )
                                // New stamps go to the front, so every existing item moves down
                                // one index. A remembered selection is bumped to keep pointing at
                                // the same stamp, and -1 means nothing is selected, so it stays
                                // unchanged.
                                stampCustomList!!.add(0, element)
                                if (selectCustomItem != -1) {
                                    selectCustomItem += 1
                                }
                                saveStampCustomData()
                                (stampSelectDialog!!.getmBinding()!!.customRecycler.adapter as BaseQuickAdapter<StampSelectData, *>).setList(stampCustomList)
                                stampSelectDialog!!.getmBinding()!!.tip.visibility =
                                        if (stampCustomList!!.isEmpty()) View.VISIBLE else View.GONE
                            }
                        }
                        // Each swatch highlights itself with #E8E9EB and clears the other three.
                        // It then applies its colour to the border and all three text lines, so
                        // the preview always matches selectStampCustomColor.
                        mBinding.selectColor1.setOnClickListener {
                            selectStampCustomColor = "#B84C46"
                            mBinding.selectColor1.setCardBackgroundColor(parseColor("#E8E9EB"))
                            mBinding.selectColor2.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor3.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor4.setCardBackgroundColor(transparencyColor)
                            val listNo = parseColor(selectStampCustomColor)
                            mBinding.cardGroup.strokeColor = listNo
                            mBinding.contentCenter.setTextColor(listNo)
                            mBinding.contentUp.setTextColor(listNo)
                            mBinding.dateDown.setTextColor(listNo)
                        }
                        mBinding.selectColor2.setOnClickListener {
                            selectStampCustomColor = "#F4CB37"
                            mBinding.selectColor1.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor2.setCardBackgroundColor(parseColor("#E8E9EB"))
                            mBinding.selectColor3.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor4.setCardBackgroundColor(transparencyColor)
                            val listNo = parseColor(selectStampCustomColor)
                            mBinding.cardGroup.strokeColor = listNo
                            mBinding.contentCenter.setTextColor(listNo)
                            mBinding.contentUp.setTextColor(listNo)
                            mBinding.dateDown.setTextColor(listNo)
                        }
                        mBinding.selectColor3.setOnClickListener {
                            selectStampCustomColor = "#4B8539"
                            mBinding.selectColor1.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor2.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor3.setCardBackgroundColor(parseColor("#E8E9EB"))
                            mBinding.selectColor4.setCardBackgroundColor(transparencyColor)
                            val listNo = parseColor(selectStampCustomColor)
                            mBinding.cardGroup.strokeColor = listNo
                            mBinding.contentCenter.setTextColor(listNo)
                            mBinding.contentUp.setTextColor(listNo)
                            mBinding.dateDown.setTextColor(listNo)
                        }
                        mBinding.selectColor4.setOnClickListener {
                            selectStampCustomColor = "#0C64BF"
                            mBinding.selectColor1.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor2.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor3.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor4.setCardBackgroundColor(parseColor("#E8E9EB"))
                            val listNo = parseColor(selectStampCustomColor)
                            mBinding.cardGroup.strokeColor = listNo
                            mBinding.contentCenter.setTextColor(listNo)
                            mBinding.contentUp.setTextColor(listNo)
                            mBinding.dateDown.setTextColor(listNo)
                        }
                        // Uniform auto-size exists only from API 26, so older devices keep fixed
                        // text sizes. The range is 4sp to 24sp, converted to px, in 1 px steps.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mBinding.contentCenter2.setAutoSizeTextTypeUniformWithConfiguration(
                                    ConvertUtils.sp2px(4f),
                                    ConvertUtils.sp2px(24f),
                                    1,
                                    TypedValue.COMPLEX_UNIT_PX
                            )
                            mBinding.contentUp2.setAutoSizeTextTypeUniformWithConfiguration(
                                    ConvertUtils.sp2px(4f),
                                    ConvertUtils.sp2px(24f),
                                    1,
                                    TypedValue.COMPLEX_UNIT_PX
                            )
                        }
                        mBinding.inputContent.addTextChangedListener(StampTextWatcher(mBinding, this@PdfAnnotationActivity))
                        // The 250 ms delay lets the sheet appear before the keyboard is requested
                        // for the input.
                        mBinding.inputContent.postDelayed({ Util.showSoftInput(mBinding.inputContent) }, 250L)
                        // The date is read when the switch is turned on, not when the stamp is
                        // completed. With both switches off, only the centred line shows.
                        // Otherwise the upper line shows plus a lower line holding the date, the
                        // time, or both as "yyyy/MM/dd HH:mm".
                        mBinding.dateSwitch.setSwitchListener {
                            dateSwitchContent =
                                    if (it) TimeUtils.date2String(Date(), "yyyy/MM/dd")
                                    else ""
                            if (TextUtils.isEmpty(dateSwitchContent) && TextUtils.isEmpty(timeSwitchContent)) {
                                mBinding.contentCenter.visibility = View.VISIBLE
                                mBinding.contentUp.visibility = View.GONE
                                mBinding.dateDown.visibility = View.GONE
                                mBinding.dateDown.text = ""
                            } else {
                                if (!TextUtils.isEmpty(dateSwitchContent) && !TextUtils.isEmpty(timeSwitchContent)) {
                                    mBinding.contentCenter.visibility = View.GONE
                                    mBinding.contentUp.visibility = View.VISIBLE
                                    mBinding.dateDown.visibility = View.VISIBLE
                                    mBinding.dateDown.text = "$dateSwitchContent $timeSwitchContent"
                                } else {
                                    mBinding.contentCenter.visibility = View.GONE
                                    mBinding.contentUp.visibility = View.VISIBLE
                                    mBinding.dateDown.visibility = View.VISIBLE
                                    if (!TextUtils.isEmpty(dateSwitchContent)) {
                                        mBinding.dateDown.text = dateSwitchContent
                                    } else {
                                        mBinding.dateDown.text = timeSwitchContent
                                    }
                                }
                            }
                        }
                        // This mirrors the date switch. Both listeners must keep the same layout
                        // rules, because whichever fires last decides the visible lines.
                        mBinding.timeSwitch.setSwitchListener {
                            timeSwitchContent =
                                    if (it) TimeUtils.date2String(Date(), "HH:mm")
                                    else ""
                            if (TextUtils.isEmpty(dateSwitchContent) && TextUtils.isEmpty(timeSwitchContent)) {
                                mBinding.contentCenter.visibility = View.VISIBLE
                                mBinding.contentUp.visibility = View.GONE
                                mBinding.dateDown.visibility = View.GONE
                                mBinding.dateDown.text = ""
                            } else {
                                if (!TextUtils.isEmpty(dateSwitchContent) && !TextUtils.isEmpty(timeSwitchContent)) {
                                    mBinding.contentCenter.visibility = View.GONE
                                    mBinding.contentUp.visibility = View.VISIBLE
                                    mBinding.dateDown.visibility = View.VISIBLE
                                    mBinding.dateDown.text = "$dateSwitchContent $timeSwitchContent"
                                } else {
                                    mBinding.contentCenter.visibility = View.GONE
                                    mBinding.contentUp.visibility = View.VISIBLE
                                    mBinding.dateDown.visibility = View.VISIBLE
                                    if (!TextUtils.isEmpty(dateSwitchContent)) {
                                        mBinding.dateDown.text = dateSwitchContent
                                    } else {
                                        mBinding.dateDown.text = timeSwitchContent
                                    }
                                }
                            }
                        }
                        // These fields live on the activity and outlive earlier dialogs. They are
                        // reset on every build so a new stamp starts with no date or time and the
                        // first colour.
                        mBinding.complete.alpha = .3f
                        dateSwitchContent = ""
                        timeSwitchContent = ""
                        selectStampCustomColor = "#B84C46"
                        val listNo = parseColor(selectStampCustomColor)
                        mBinding.cardGroup.strokeColor = listNo
                        mBinding.contentCenter.setTextColor(listNo)
                        mBinding.contentUp.setTextColor(listNo)
                        mBinding.dateDown.setTextColor(listNo)
                        val params = mBinding.parent.layoutParams
                        // The panel fills the screen minus the status and navigation bars. For
                        // example, 2400 px - 80 - 120 gives 2200 px.
                        params.height = ScreenUtils.getScreenHeight() - statusBarHeight - navigationBarHeight
                        mBinding.parent.layoutParams = params
                    }
                })
                .setDialogParams(StampTextDialogSettings())
                .buildDimSet(this)
        // The sheet is kept either fully open or closed. A collapse snaps back to expanded, and a
        // half-expanded or hidden state dismisses the dialog.
        stampTextDialog!!.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> stampTextDialog!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.STATE_DRAGGING -> {}
                    BottomSheetBehavior.STATE_SETTLING -> {}
                    BottomSheetBehavior.STATE_EXPANDED -> {}
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> stampTextDialog!!.dismiss()
                    BottomSheetBehavior.STATE_HIDDEN -> stampTextDialog!!.dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        stampTextDialog!!.show()
    }

    /**
     * Fields declared protected are left out of the stored JSON. The whole list is rewritten under
     * the same key each time.
     */
    internal fun saveStampCustomData() {
        val newString = GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create()
                .toJson(stampCustomList)
        AppSP.SP.put("EDIT_ANNOTATION_STAMP_CUSTOM", newString)
    }

}
