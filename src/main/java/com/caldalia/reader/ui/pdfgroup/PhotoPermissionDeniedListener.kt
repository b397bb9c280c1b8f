/*
 * Answers a photo picker's permission denial by doing nothing; the given callback is never
 * invoked, so no result goes back to the picker.
 */
package com.caldalia.reader.ui.pdfgroup

import androidx.fragment.app.Fragment

import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener

class PhotoPermissionDeniedListener:OnPermissionDeniedListener {
    override fun onDenied(
        fragment: Fragment?,
        permissionArray: Array<out String>?,
        requestCode: Int,
        call: OnCallbackListener<Boolean>?
    ) {

    }
}
