/*
 * Shows document pages as reflowed content in a RecyclerView, one item per TextPageData. Each page
 * moves through loadType states. At 0, binding starts a background
 * TextRearrangementUtil.pageRearrangementSync on the given MuPDFCore and state, and 1 marks that
 * load as running. At 2 the page is drawn either as one thumbnail or as a stack of ImageViews and
 * TextViews, and -1 shows an upgrade panel instead. Binding a page in a list of more than 20
 * releases the pages ten places before and after it, so only pages near the current one keep their
 * bitmaps. Display settings are public fields read at bind time, and callers hear about taps and
 * loaded pages through AdapterClickListener and about the upgrade button through call.
 */
package com.caldalia.reader.ui.textreset

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.text.LineBreaker
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.legacy.widget.Space
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.R
import com.caldalia.reader.entity.textreset.RearrangementState
import com.caldalia.reader.entity.textreset.TextPageData
import com.caldalia.reader.utils.TextRearrangementUtil

import java.util.function.Consumer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * top and bottom are pixel heights for the spacer above the first page and below the last one.
 * scopeTmp runs the page loads, so they are cancelled with its lifecycle.
 */
class TextRearrangementAdapter(
    context: Context,
    scopeTmp: LifecycleCoroutineScope,
    coreTmp: MuPDFCore,
    stateTmp: RearrangementState,
    top: Int,
    bottom: Int,
) : RecyclerView.Adapter<TextRearrangementAdapter.RecyclerHolder>() {

    /**
     * Set through setOnItemClick. While it is null, no click listener is attached and no
     * load-success callback fires.
     */
    private var onClick: AdapterClickListener? = null

    fun setOnItemClick(click: AdapterClickListener) {
        this.onClick = click
    }

    /**
     * The adapter's own copy of the pages; adapter positions index into it, and setData replaces
     * its contents.
     */
    private val dataList = ArrayList<TextPageData>()
    private val mContext: Context
    private var scope: LifecycleCoroutineScope
    private var core: MuPDFCore
    private var state: RearrangementState
    private var topSpaceHeight: Int
    private var bottomSpaceHeight: Int
    /**
     * Extra line spacing in dp. The values 8, 12, 16 and 20 also choose the block padding in
     * convertLineSpacePadding.
     */
    var lineSpace = 8F
    /**
     * Multiplier applied to each text block's font size when the page is bound.
     */
    var fontZoom = 1.0F
    /**
     * When true, text is drawn white instead of black and images are shown colour-inverted.
     */
    var nightCheck = false
    /**
     * Shown in the trial label only when isTrail is set and the value is zero or more.
     */
    var firstPrice = 0.0
    var isTrail = false
    /**
     * Receives 1 when the button in the trail item is tapped.
     */
    var call: Consumer<Int>? = null
    // Pages whose load still runs. Only the main thread reads or changes it.
    private val loadingPages = HashSet<TextPageData>()

    init {
        this.mContext = context
        scope = scopeTmp
        core = coreTmp
        state = stateTmp
        topSpaceHeight = top
        bottomSpaceHeight = bottom
    }

    /**
     * A null list leaves the current pages in place; otherwise the pages are copied in and every
     * item is redrawn.
     */
    fun setData(dataList: List<TextPageData>?) {
        dataList?.let {
            this.dataList.clear()
            this.dataList.addAll(dataList)
            notifyDataSetChanged()
        }
    }

    /**
     * group receives the generated page content, and loadingGroup with loadingImage covers a page
     * that is not loaded. topHeight and bottomHeight are spacers sized on each bind, and every
     * lookup uses !!, so the layout must contain all six ids.
     */
    inner class RecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var group: LinearLayout
        var loadingGroup: RelativeLayout
        var loadingImage: ImageView
        var topHeight: View
        var bottomHeight: View
        var parentGroup: FrameLayout

        init {
            group = itemView.findViewById<LinearLayout>(R.id.group)!!
            loadingGroup = itemView.findViewById<RelativeLayout>(R.id.loadingGroup)!!
            loadingImage = itemView.findViewById<ImageView>(R.id.loadingImage)!!
            topHeight = itemView.findViewById<View>(R.id.topSpace)!!
            bottomHeight = itemView.findViewById<View>(R.id.bottomSpace)!!
            parentGroup = itemView.findViewById<FrameLayout>(R.id.parentGroup)!!
        }
    }


    /**
     * Every item uses the same layout; the page's state only changes what onBindViewHolder puts
     * into it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val view: View =
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_text_rearangement_view, parent, false)
        return RecyclerHolder(view)
    }

    /**
     * Maps lineSpace to half its value for the four known settings, so 12 gives 6 dp above and
     * below each block. Any other value falls back to 4.
     */
    private fun convertLineSpacePadding(): Float {
        return when (lineSpace) {
            8F -> {
                4F
            }
            12F -> {
                6F
            }
            16F -> {
                8F
            }
            20F -> {
                10F
            }
            else -> {
                4F
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val data: TextPageData = dataList[position]
        // A reused holder still holds the views of whatever page it showed before.
        holder.group.removeAllViews()
        var topH = 0
        var bottomH = 0
        // An unloaded page only starts its load here and shows the spinner. Its content arrives
        // when the finished load calls notifyItemChanged and the item is bound again.
        if (data.loadType == 0) {
            data.loadType = 1
            // A page released and bound again while its load still runs waits for that load, as a
            // second one would fill the same lists.
            if (loadingPages.add(data)) scope.launch(Dispatchers.Default) {
                TextRearrangementUtil.pageRearrangementSync(core, state, data)
                // The far-page release below can reset loadType to 0 while the sync runs. Only a
                // page still at 1 is marked loaded, and any other result is dropped. Deciding on
                // the main thread keeps a rebind from slipping in between.
                withContext(Dispatchers.Main) {
                    loadingPages.remove(data)
                    if (data.loadType == 1) {
                        //success
                        data.loadType = 2
                        // data.number is passed as the adapter position, so it has to match the
                        // page's index in dataList for the right item to rebind.
                        notifyItemChanged(data.number)
                    } else {
                        //release data
                        val resetList = data.contentList
                        data.loadType = 0
                        data.contentList.clear()
                        resetList?.forEach {
                            if (it.isImage) {
                                it.image?.recycle()
                            }
                        }
                    }
                }
            }
        } else if (data.loadType == 2) {
            // A loaded page with no content adds no views and shows only the spacers.
            if (data.isNotEmpty) {
                // A mixed page is shown whole as one thumbnail bitmap rather than block by block.
                // A missing or recycled thumbnail leaves the item empty.
                if (data.isMixture) {
                    if (data.thumpImage != null && !data.thumpImage!!.isRecycled) {
                        val view = addImage(holder.group)
                        view.setPadding(
                            0, ConvertUtils.dp2px(convertLineSpacePadding()),
                            0, ConvertUtils.dp2px(convertLineSpacePadding())
                        )
                        view.setImageBitmap(checkNightModel(data.thumpImage))
                    }
                } else {
                    // Blocks are stacked in list order, each image or text block as its own child
                    // of group.
                    data.contentList.forEach {
                        if (it.isImage) {
                            if (it.image != null) {
                                val view = addImage(holder.group)
                                view.setPadding(
                                    0, ConvertUtils.dp2px(convertLineSpacePadding()),
                                    0, ConvertUtils.dp2px(convertLineSpacePadding())
                                )
                                view.setImageBitmap(checkNightModel(it.image))
                            }
                        } else {
                            if (it.builder != null && it.builder!!.isNotEmpty()) {
                                // display chooses the alignment in addTextView.
                                val textView = addTextView(holder.group, it.display)
                                textView.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
                                //文本
                                textView.setLineSpacing(
                                    ConvertUtils.dp2px(lineSpace).toFloat(),
                                    1F
                                )
                                textView.setPadding(
                                    0, ConvertUtils.dp2px(convertLineSpacePadding()),
                                    0, ConvertUtils.dp2px(convertLineSpacePadding())
                                )
                                textView.text = it.builder!!
                                // fontSize is taken as pixels and scaled, so 30 with fontZoom 1.5
                                // gives 45 px.
                                textView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX, (it.fontSize * fontZoom)
                                )
                                textView.setTextColor(if (nightCheck) Color.WHITE else Color.BLACK)
                                // Only boldType 2 sets bold. The TextView is created new on each
                                // bind, so no earlier style carries over.
                                if (it.boldType == 2) {
                                    textView.typeface = Typeface.DEFAULT_BOLD
                                }
                            }
                        }
                    }

                }
            }

        } else if (data.loadType == -1) {
            // The trail item hides the spinner and returns early. It therefore triggers no
            // far-page release and does not touch the spacers or the click listener.
            holder.loadingGroup.visibility = View.GONE
            addTrailView(holder.group)
            return
        }

        // With more than 20 pages, binding position p releases the pages at p-10 and p+10. Binding
        // 25 of 40 releases 15 and 35, so during scrolling only pages near the bound one keep
        // their content.
        if (dataList.size > 20) {
            if (position - 10 >= 0 && dataList[position - 10] != null) {
                val itemData = dataList[position - 10]
                // A loaded page gives up its bitmaps and drops to 0, so it is reloaded when it is
                // bound again.
                if (itemData != null && itemData.loadType == 2) {
                    //release far page
                    if (itemData.isMixture) {
                        if (itemData.thumpImage != null && !itemData.thumpImage!!.isRecycled) {
                            itemData.thumpImage!!.recycle()
                        }
                        // The reference is cleared after recycling, so a later bind never draws a
                        // recycled thumbnail.
                        itemData.thumpImage = null
                        itemData.loadType = 0
                    } else {
                        val resetList = itemData.contentList
                        itemData.loadType = 0
                        itemData.contentList.clear()
                        resetList?.forEach {
                            if (it.isImage) {
                                it.image?.recycle()
                            }
                        }
                    }
                } else {
                    // A page that is not loaded is set to 0 as well. For a page still loading,
                    // this is what tells the finishing coroutine to discard its result.
                    itemData.loadType = 0
                }

            }

            // The same release for the page ten places ahead.
            if (position + 10 < dataList.size && dataList[position + 10] != null) {
                val itemData = dataList[position + 10]
                if (itemData != null && itemData.loadType == 2) {
                    //release far page
                    if (itemData.isMixture) {
                        if (itemData.thumpImage != null && !itemData.thumpImage!!.isRecycled) {
                            itemData.thumpImage!!.recycle()
                        }
                        itemData.thumpImage = null
                        itemData.loadType = 0
                    } else {
                        val resetList = itemData.contentList
                        itemData.loadType = 0
                        itemData.contentList.clear()
                        resetList?.forEach {
                            if (it.isImage) {
                                it.image?.recycle()
                            }
                        }
                    }
                } else {
                    itemData.loadType = 0
                }

            }
        }

        // Only a loaded page hides the spinner and gets the end spacers: topSpaceHeight at
        // position 0 and bottomSpaceHeight at the last position.
        if (data.loadType == 2) {
            holder.loadingGroup.visibility = View.GONE
            topH = if (position == 0) {
                topSpaceHeight
            } else {
                0
            }
            bottomH = if (position == dataList.size - 1) {
                bottomSpaceHeight
            } else {
                0
            }
            if (onClick != null) {
                // Fires on every bind of a loaded page, not only when its load first finishes.
                onClick!!.onItemLoadSuccess(position, data)
            }
        } else {
            holder.loadingGroup.visibility = View.VISIBLE
        }
        // The rotation is attached once per holder and stays on it across binds. It can be seen
        // only while loadingGroup is visible.
        if (holder.loadingImage.animation == null) {
            holder.loadingImage.animation =
                AnimationUtils.loadAnimation(mContext, R.anim.rotate_searching)
            holder.loadingImage.animation.start()
        }
        // Spacer heights are set on every bind because a holder moves between first, middle and
        // last positions.
        val params1 = holder.topHeight.layoutParams
        params1.height = topH
        holder.topHeight.layoutParams = params1
        val params2 = holder.bottomHeight.layoutParams
        params2.height = bottomH
        holder.bottomHeight.layoutParams = params2
        if (onClick != null) {
            // The listener keeps the position and page of this bind until a later bind replaces
            // it.
            holder.parentGroup.setOnClickListener {
                onClick!!.onItemClick(it, position, data)
            }
        }
    }

    /**
     * In night mode, returns a new ARGB_4444 copy with each RGB channel inverted and alpha kept;
     * each channel c becomes 255 - c, so 200 becomes 55. The source bitmap is not changed, and a
     * recycled source or a failed draw returns the source as it is.
     */
    private fun checkNightModel(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        return if (nightCheck) {
            val cm = ColorMatrix(
                floatArrayOf(
                    -1f, 0f, 0f, 0f, 255f,
                    0f, -1f, 0f, 0f, 255f,
                    0f, 0f, -1f, 0f, 255f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
            // 创建画笔,设置画笔的颜色过滤器为图像的颜色矩阵
            val paintSearch = ColorMatrixColorFilter(cm)
            // A new bitmap is created on every call, so each bind in night mode allocates one per
            // image.
            val newBmp: Bitmap =
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(newBmp)
            val paint = Paint()
            paint.colorFilter = paintSearch
            try {
                if (!bitmap.isRecycled) {
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
                } else {
                    // The unused copy is freed before falling back to the source.
                    newBmp.recycle()
                    return bitmap
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (!newBmp.isRecycled) {
                    newBmp.recycle()
                }
                return bitmap
            }
            newBmp

        } else {
            bitmap
        }
    }

    /**
     * The image fills the width and keeps its aspect ratio, with adjustViewBounds setting the
     * height.
     */
    private fun addImage(group: LinearLayout): ImageView {
        val view = ImageView(mContext)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.adjustViewBounds = true
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        group.addView(view, params)
        return view

    }

    /**
     * display 2 centres the text, 3 aligns it right, and any other value aligns it left.
     */
    private fun addTextView(group: LinearLayout, display: Int): TextView {
        val view = TextView(mContext)
        when (display) {
            2 -> {
                view.gravity = Gravity.CENTER
            }
            3 -> {
                view.gravity = Gravity.RIGHT
            }
            else -> {
                view.gravity = Gravity.LEFT
            }
        }
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        group.addView(view, params)
        return view

    }


    /**
     * Because inflate attaches the layout to group, it returns group itself, so the id lookups
     * search the whole item content.
     */
    private fun addTrailView(group: LinearLayout): View {
        val view = LayoutInflater.from(group.context)
            .inflate(R.layout.item_text_reset_trail, group, true)
        val payMember = view.findViewById<TextView>(R.id.payMember)!!
        if (isTrail) {
            // The price is shown when firstPrice is zero or more; a negative value gives the label
            // without a price.
            if (firstPrice >= 0) {
                payMember.text = "¥$firstPrice 试用专业版"
            } else {
                payMember.text = "试用专业版"
            }
        } else {
            payMember.text = "升级到专业版"
        }
        payMember.setOnClickListener {
            call?.accept(1)
        }
        // The panel's own bottom spacer gets bottomSpaceHeight, because the early return in
        // onBindViewHolder skips the item's spacer sizing.
        val bottom = view.findViewById<Space>(R.id.bottomHeight)!!
        val params = bottom.layoutParams
        params.height = bottomSpaceHeight
        bottom.layoutParams = params
        return view
    }

    /**
     * One item per page, including trail entries.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

}
