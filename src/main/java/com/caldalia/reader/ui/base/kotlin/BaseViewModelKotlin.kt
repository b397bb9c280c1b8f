/*
 * Open view-model base that fixes BaseViewModelDesign to ViewDataBinding and MyRepository, passing
 * both constructor arguments straight through.
 */
package com.caldalia.reader.ui.base.kotlin

import android.app.Application
import androidx.databinding.ViewDataBinding
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

open class BaseViewModelKotlin(application: Application, model: MyRepository) :
    BaseViewModelDesign<ViewDataBinding, MyRepository>(application, model)
