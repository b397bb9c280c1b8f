/*
 * Holds the data-bound state of an encryption options screen as observable fields. Most Int fields
 * store View visibility constants rather than flags. initAttribute sets every field to a hidden,
 * disabled or empty starting value. Each toggle method then flips one or more fields between
 * VISIBLE and GONE. The owner option also shows or hides a permission group whose four restriction
 * marks toggle independently, and toggleBtn switches the two complete-button fields together.
 */
package com.caldalia.reader.ui.encrypt

import android.app.Application
import android.view.View

import androidx.databinding.ObservableField

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

/**
 * @description 加密 ViewModel
 */
class EncryptViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {
    companion object {
        const val TAG = "EncryptViewModel_"
    }

    val userPwdSelect = ObservableField<Int>()
    val ownerPwdSelect = ObservableField<Int>()
    val noPrintSelect = ObservableField<Int>()
    val noCopySelect = ObservableField<Int>()
    val noAnnotationSelect = ObservableField<Int>()
    val noModifySelect = ObservableField<Int>()
    val userPwdInput = ObservableField<Int>()
    val ownerPwdInput = ObservableField<Int>()
    /**
     * errorTip starts INVISIBLE rather than GONE, so it keeps its space in the layout and showing
     * it later does not shift the views around it.
     */
    val errorTip = ObservableField<Int>()
    val permissionGroup = ObservableField<Int>()
    val completeBtnEbe = ObservableField<Boolean>()
    val completeBtnApa = ObservableField<Float>()
    val userPwd = ObservableField<String>()
    val ownerPwd = ObservableField<String>()

    override fun initAttribute() {
        userPwdSelect.set(View.GONE)
        ownerPwdSelect.set(View.GONE)
        noPrintSelect.set(View.GONE)
        noCopySelect.set(View.GONE)
        noAnnotationSelect.set(View.GONE)
        noModifySelect.set(View.GONE)
        userPwdInput.set(View.GONE)
        ownerPwdInput.set(View.GONE)
        errorTip.set(View.INVISIBLE)
        permissionGroup.set(View.GONE)
        completeBtnEbe.set(false)
        completeBtnApa.set(0.5F)
        userPwd.set("")
        ownerPwd.set("")
    }

    /**
     * Both fields always change together: true goes with 1F and false goes with 0.5F.
     */
    fun toggleBtn(enable: Boolean) {
        when {
            enable -> {
                completeBtnEbe.set(true)
                completeBtnApa.set(1F)
            }
            else -> {
                completeBtnEbe.set(false)
                completeBtnApa.set(0.5F)
            }
        }
    }

    fun toggleUserSelect() {
        when {
            // A null value, as before initAttribute has run, falls to the else branch, so the
            // first toggle shows both the mark and the input; from VISIBLE it goes to GONE.
            userPwdSelect.get() == View.VISIBLE -> {
                userPwdSelect.set(View.GONE)
                userPwdInput.set(View.GONE)
            }
            else -> {
                userPwdSelect.set(View.VISIBLE)
                userPwdInput.set(View.VISIBLE)
            }
        }
        // Any change to either password option clears the error tip.
        errorTip.set(View.INVISIBLE)
    }

    fun toggleOwnerSelect() {
        when {
            ownerPwdSelect.get() == View.VISIBLE -> {
                ownerPwdSelect.set(View.GONE)
                ownerPwdInput.set(View.GONE)
                // Hiding the owner option hides the permission group, but noPrintSelect and the
                // other restriction fields keep their values for the next time it is shown.
                permissionGroup.set(View.GONE)
            }
            else -> {
                ownerPwdSelect.set(View.VISIBLE)
                ownerPwdInput.set(View.VISIBLE)
                permissionGroup.set(View.VISIBLE)
            }
        }
        errorTip.set(View.INVISIBLE)
    }

    fun togglePrintSelect() {
        when {
            noPrintSelect.get() == View.VISIBLE -> noPrintSelect.set(View.GONE)
            else -> noPrintSelect.set(View.VISIBLE)
        }
    }

    fun toggleCopySelect() {
        when {
            noCopySelect.get() == View.VISIBLE -> noCopySelect.set(View.GONE)
            else -> noCopySelect.set(View.VISIBLE)
        }
    }

    fun toggleAnnotationSelect() {
        when {
            noAnnotationSelect.get() == View.VISIBLE -> noAnnotationSelect.set(View.GONE)
            else -> noAnnotationSelect.set(View.VISIBLE)
        }
    }

    fun toggleModifySelect() {
        when {
            noModifySelect.get() == View.VISIBLE -> noModifySelect.set(View.GONE)
            else -> noModifySelect.set(View.VISIBLE)
        }
    }
}
