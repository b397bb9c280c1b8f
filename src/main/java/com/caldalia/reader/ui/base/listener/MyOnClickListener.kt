/*
 * Declares a single-method callback that receives the clicked View.
 */
package com.caldalia.reader.ui.base.listener

import android.view.View

interface MyOnClickListener {

    fun myOnClick(view: View)
}
