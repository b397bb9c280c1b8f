/*
 * Shows the bookmark list for a PDF page by hosting a PdfOutline7Fragment. initParam reads the
 * page from the launching Intent, and initView then builds the fragment with that page in its
 * arguments, so initParam must run first. Clicks reach the activity as view ids through the view
 * model's myOnClick live data, and the close id finishes the screen.
 */
package com.caldalia.reader.ui.bookmark

import android.os.Bundle
import androidx.lifecycle.Observer
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivityBookmarkBinding
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.pdfoutline.PdfOutline7Fragment

class BookmarkActivity : BaseActivityKotlin<ActivityBookmarkBinding, BookmarkViewModel>() {

    /**
     * Page number read from the Intent's DATA1 extra; it stays 0 when the extra is absent.
     */
    private var currentPage: Int = 0
    private lateinit var outlineFragment: PdfOutline7Fragment

    companion object {
        const val TAG = "BookmarkActivity_"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_bookmark
    }

    override fun initParam() {
        super.initParam()
        val extras = intent
        currentPage = extras.getIntExtra("DATA1", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initFragment()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A null id is ignored, and only the close id leads to an action.
        viewModel.uChange.myOnClick.observe(this, Observer { integer ->
            if (integer != null) {
                when (integer) {
                    R.id.close -> finish()
                    R.id.edit -> {}
                    else -> {
                    }
                }
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    /**
     * Passes the page on as DATA1 with a fixed DATA2 of 2, then puts the fragment into the frame
     * container; replace removes any fragment already held there.
     */
    private fun initFragment() {
        val bundle = Bundle()
        bundle.putInt("DATA1", currentPage)
        bundle.putInt("DATA2", 2)
        outlineFragment = PdfOutline7Fragment()
        outlineFragment.arguments = bundle
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.frame, outlineFragment)
        transaction.commit()
    }

    override fun createViewModel(): Class<BookmarkViewModel> {
        return BookmarkViewModel::class.java
    }
}
