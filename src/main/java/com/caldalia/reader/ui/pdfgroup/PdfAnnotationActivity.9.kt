package com.caldalia.reader.ui.pdfgroup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.github.barteksc.pdfviewer.util.Util
import com.caldalia.reader.R
import com.caldalia.reader.databinding.DialogAddNoteTextBinding
import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.entity.server.AnnotationStylingColorData
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.ui.widget.MyBSDialog

open class PdfAnnotationActivity : PdfCoreActivity()
{

    internal var addNoteDialog: MyBSDialog<DialogAddNoteTextBinding>? = null
    internal lateinit var annotHelper: PdfReadAnnotHelper
    private var fontNumber = 0
    internal var updatePDFAnnotation: PDFAnnotationCopy? = null
    private var isAddNote = false
    internal var isUpdateAnnotation = false
    private var updatePage = 0


    private fun showAddNoteDialog()
    {
        viewModel.checkDialog(addNoteDialog)
        addNoteDialog = com.caldalia.reader.ui.widget.MyBSDialog.Builder<DialogAddNoteTextBinding>()
            .layoutId(R.layout.dialog_add_note_text)
            .intercept(object :
                com.caldalia.reader.ui.widget.MyBSDialog.GeneralDialogEvent<DialogAddNoteTextBinding>
            {
                override fun getView(mBinding: DialogAddNoteTextBinding)
                {
                    mBinding.cancel.setOnClickListener {
                        isAddNote = false
                        addNoteDialog!!.dismiss()
                    }
                    mBinding.complete.setOnClickListener {
                        val note = mBinding.inputNote.text.toString()
                        if (TextUtils.isEmpty(note))
                        {
                            // An empty note keeps the dialog open, so nothing is created.
                            return@setOnClickListener
                        }
                        addNoteDialog!!.dismiss()
                    }
                    mBinding.complete.setTextColor(parseColor("#999999"))

                    mBinding.inputNote.addTextChangedListener(NoteInputWatcher(mBinding, this@PdfAnnotationActivity))

                    addNoteDialog!!.behavior.addBottomSheetCallback(NoteSheetCallback(this@PdfAnnotationActivity))
                    if (isUpdateAnnotation)
                    {
                        mBinding.inputNote.setText(updatePDFAnnotation!!.contents)
                        setNoteStylingColors(mBinding, annotHelper.editColorData)
                        setNoteStylingSelect(mBinding, annotHelper.editColorData)
                    }
                    else
                    {
                        setNoteStylingColors(mBinding, annotHelper.noteColorData)
                        setNoteStylingSelect(mBinding, annotHelper.noteColorData)
                    }
                }
            })
            .buildDimSet(this)

        // The caret adjustment is posted until the field is laid out. The soft keyboard opens
        // after 200 ms, and only for new notes.
        addNoteDialog!!.setOnShowListener {
            addNoteDialog!!.getmBinding()!!.inputNote.post {
                keyboardNoteAnnotation(0)
            }
            addNoteDialog!!.getmBinding()!!.inputNote.postDelayed({
                if (!isUpdateAnnotation) Util.showSoftInput(addNoteDialog!!.getmBinding()!!.inputNote)
            }, 200)
        }

        // addNoteAnnotation runs on every dismissal, so whether the note is saved depends on
        // isAddNote: cancel and delete clear it first, and only the complete button leaves it
        // true. isUpdateAnnotation must be reset only after addNoteAnnotation, which reads it.
        addNoteDialog!!.setOnDismissListener {
            if (isUpdateAnnotation)
            {
                pdfView.operationState.isSelectNoteAnnotation = false
                pdfView.operationState.clickSelectAnnotation = false
                pdfView.selectEditPage = -1
            }
            addNoteAnnotation()
            if (getRecordKeboardHeight()==0)
            {
                if (isUpdateAnnotation)
                {pdfView.operationState.isSelectNoteAnnotation=false}
            }
             isUpdateAnnotation = false
        }

        // Set before show so a dismissal by swipe or outside tap still saves the typed text.
        isAddNote = true
        addNoteDialog!!.show()
    }

  private inner class NoteInputWatcher(private val mBinding: DialogAddNoteTextBinding, private val activity: Context) : TextWatcher
    {
        private var layoutLines = 0
        private var editPosition = 0
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
        {
            // 监听可编辑文字中的输入
            val word = s.toString().trim()
            // The count uses the trimmed text, so leading and trailing spaces are not counted.
            mBinding.numberOfWord.text = activity.resources.getString(R.string.annotation_note_number, word.length)

            if (TextUtils.isEmpty(word))
            {
                mBinding.complete.setTextColor(parseColor("#999999"))
            }
            else
            {
                mBinding.complete.setTextColor(parseColor("#2A6DE8"))
            }
        }

        // Only reacts when the layout gains a line with the caret at the very start or end. Edits
        // in the middle, or edits that keep or reduce the line count, just record the count and
        // return.
        override fun afterTextChanged(s: Editable)
        {
            //计算内容的增加和删减
            editPosition = mBinding.inputNote.selectionStart
            val editLineCount =mBinding.inputNote.lineCount
            if (layoutLines>=editLineCount){
                layoutLines=editLineCount
                return
            }else{
                layoutLines=editLineCount
            }
            if (editPosition>0&&editPosition<mBinding.inputNote.length()){
               return
            }

            if (mBinding.inputNote.scrollY<0){
                mBinding.inputNote.clearFocus()
                mBinding.inputNote.isPressed=false
                mBinding.inputNote.isFocusable = true
                mBinding.inputNote.isFocusableInTouchMode = true
                mBinding.inputNote.requestFocus()
            }else if (mBinding.inputNote.scrollY > 20){
                val scroll =  editLineCount - 2
                mBinding.inputNote.scrollTo(0,scroll*100)
            }
        }

    }

    // Whether the text inside the field has been scrolled and can still scroll vertically
    fun canVerticalScroll(editText: EditText): Boolean
    {
        val scrollY = editText.scrollY
        val scrollDifference = editText.layout.height -
                (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        return scrollY != 0 && scrollDifference != 0 &&
                (scrollY > 0 || scrollY.toFloat() < scrollDifference - 1)
    }



    internal val bdAnnotColor = parseColor("#CAEBD3")
    private fun setNoteStylingColors(
        bding: DialogAddNoteTextBinding,
        colorData: AnnotationStylingColorData
    )
    {
        // One array is refilled for every swatch. Index 0 is a fixed grey, indices 1 and 3 hold
        // the swatch colour, and index 2 is bdAnnotColor only for the "#FEFFFE" white swatch.
        val colors = IntArray(4)
        colors[0] = parseColor("#F2F2F2")

        bding.c1g1.isWhite = "#FEFFFE" == colorData.c1
        colors[1] = parseColor(colorData.c1)
        colors[2] = if (bding.c1g1.isWhite)
            bdAnnotColor
        else
            getWhiteColor()
        colors[3] = colors[1]
        bding.c1g1.setColors(colors)

        bding.c2g1.isWhite = "#FEFFFE" == colorData.c2
        colors[1] = parseColor(colorData.c2)
        colors[2] = if (bding.c2g1.isWhite)
            bdAnnotColor
        else
            getWhiteColor()
        colors[3] = colors[1]
        bding.c2g1.setColors(colors)

        bding.c3g1.isWhite = "#FEFFFE" == colorData.c3
        colors[1] = parseColor(colorData.c3)
        colors[2] = if (bding.c3g1.isWhite)
            bdAnnotColor
        else
            getWhiteColor()
        colors[3] = colors[1]
        bding.c3g1.setColors(colors)

        bding.c4g1.isWhite = "#FEFFFE" == colorData.c4
        colors[1] = parseColor(colorData.c4)
        colors[2] = if (bding.c4g1.isWhite)
            bdAnnotColor
        else
            getWhiteColor()
        colors[3] = colors[1]
        bding.c4g1.setColors(colors)

        bding.c5g1.isWhite = "#FEFFFE" == colorData.c5
        colors[1] = parseColor(colorData.c5)
        colors[2] = if (bding.c5g1.isWhite)
            bdAnnotColor
        else
            getWhiteColor()
        colors[3] = colors[1]
        bding.c5g1.setColors(colors)

        bding.c6g1.isWhite = "#FEFFFE" == colorData.c6
        colors[1] = parseColor(colorData.c6)
        colors[2] = if (bding.c6g1.isWhite)
            bdAnnotColor
        else
            getWhiteColor()
        colors[3] = colors[1]
        bding.c6g1.setColors(colors)

        bding.c1g1.setSelect(false)
        bding.c2g1.setSelect(false)
        bding.c3g1.setSelect(false)
        bding.c4g1.setSelect(false)
        bding.c5g1.setSelect(false)
        bding.c6g1.setSelect(false)

        // Only values 1 to 6 mark a swatch. Any other value leaves all six unselected.
        when (colorData.select)
        {
            1 -> bding.c1g1.setSelect(true)
            2 -> bding.c2g1.setSelect(true)
            3 -> bding.c3g1.setSelect(true)
            4 -> bding.c4g1.setSelect(true)
            5 -> bding.c5g1.setSelect(true)
            6 -> bding.c6g1.setSelect(true)
        }

        bding.parent.setBackgroundColor(parseColor(colorData.selectColor2()))
    }

    private fun setNoteStylingSelect(
        bding: DialogAddNoteTextBinding,
        colorData: AnnotationStylingColorData
    )
    {
        bding.c1g.setOnClickListener { onClickNoteStyling(1, bding, colorData) }
        bding.c2g.setOnClickListener { onClickNoteStyling(2, bding, colorData) }
        bding.c3g.setOnClickListener { onClickNoteStyling(3, bding, colorData) }
        bding.c4g.setOnClickListener { onClickNoteStyling(4, bding, colorData) }
        bding.c5g.setOnClickListener { onClickNoteStyling(5, bding, colorData) }
        bding.c6g.setOnClickListener { onClickNoteStyling(6, bding, colorData) }
        // For a new note this only closes the dialog without saving, because isAddNote is cleared
        // before dismiss.
        bding.c7g.setOnClickListener {
            //删除当前标签，关闭弹窗
            if (isUpdateAnnotation)
                pdfView.deleteNoteAnnotation(updatePage, updatePDFAnnotation)
            isAddNote = false
            addNoteDialog!!.dismiss()
        }
    }

    private fun onClickNoteStyling(
        type: Int,
        bding: DialogAddNoteTextBinding,
        colorData: AnnotationStylingColorData
    )
    {
       // Tapping the already selected colour does nothing, so the view and annotation are not
       // restyled.
       if (colorData.select == type)
        {
            return
        }

        pdfView.cPage = -1
        colorData.select = type
        setNoteStylingColors(bding, colorData)

        // New notes outside edit model 1 only restyle the toolbar. Model 12 is used while a note
        // is being built (buildNoteStatus 1). Existing notes are updated immediately.
        if (pdfView.editPageModel != 1 && !isUpdateAnnotation)
        {
            if (pdfView.operationState.buildNoteStatus == 1)
            {
                annotHelper.setAnnotationStylingView(
                    binding,
                    12,
                    bdAnnotColor,
                    getWhiteColor(),
                    pdfView,
                    fontNumber
                )
            }
            else
            {
                annotHelper.setAnnotationStylingView(
                    binding,
                    pdfView.editPageModel,
                    bdAnnotColor,
                    getWhiteColor(),
                    pdfView,
                    fontNumber
                )
            }
        }
        else
        {
            updateAnnotation(colorData)
        }
    }

    /**
     * Every exit path resets buildNoteStatus to 0, so a cancelled or empty note also ends the
     * building state.
     */
    private fun addNoteAnnotation()
    {
        if (!isAddNote)
        {
            pdfView.operationState.buildNoteStatus = 0
            return
        }
        //添加文字标签
        var note = addNoteDialog!!.getmBinding()!!.inputNote.text.toString()
        if (TextUtils.isEmpty(note))
        {
            pdfView.operationState.buildNoteStatus = 0
            return
        }
        pdfView.textContents = note
        if (isUpdateAnnotation)
        {
            pdfView.updateNoteAnnotation(updatePage, updatePDFAnnotation, getUpdateCopy(annotHelper.editColorData))
        }
        else
        {
            pdfView.createNoteAnnotation()
            // After a note is created in model 12, the view returns to model 0.
            if (pdfView.editPageModel == 12)
            {
                switchEditModel(0)
            }
        }

        pdfView.operationState.buildNoteStatus = 0
    }
}
