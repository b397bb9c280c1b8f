/*
 * Keeps the state of a PDF search screen: the MuPDF core, the last search state, the query and the
 * document password. textChange runs on each edit of the input and shows the clear button only
 * while there is text.
 */
package com.caldalia.reader.ui.searchpdf

import android.app.Application
import android.text.TextUtils
import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivitySearchPdf2Binding
import com.caldalia.reader.entity.server.SearchPdfState
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

import me.goldze.mvvmhabit.binding.command.BindingCommand

class SearchPdf2ViewModel(application: Application, model: MyRepository) :
    BaseViewModelDesign<ActivitySearchPdf2Binding, MyRepository>(application, model) {

    var pdfCore: MuPDFCore? = null
    var searchState: SearchPdfState? = null
    val inputSearch = ObservableField<String>("")
    /**
     * INVISIBLE rather than GONE, so the hidden clear button still keeps its space.
     */
    val clearVisibility = ObservableInt(View.INVISIBLE)

    var searchText = ""
    var password: String = ""

    var textChange = BindingCommand<String>  {
        it.run {
            // TextUtils.isEmpty counts both null and an empty string as empty, so a cleared field
            // hides the button.
            if (TextUtils.isEmpty(it)) {
                clearVisibility.set(View.INVISIBLE)
            } else {
                clearVisibility.set(View.VISIBLE)
            }
        }
    }

    override fun initAttribute() {
    }

}
