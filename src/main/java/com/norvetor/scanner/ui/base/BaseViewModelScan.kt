/*
 * Declares no members; it is the view-model type that BaseActivityScan and BaseFragmentScan
 * require.
 */
package com.norvetor.scanner.ui.base

import android.app.Application

import androidx.databinding.ViewDataBinding

import com.caldalia.reader.entity.server.MyBaseModel
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

abstract class BaseViewModelScan<V : ViewDataBinding,M:MyBaseModel>(application: Application,model: M):
    BaseViewModelDesign<V,M> (application, model)
