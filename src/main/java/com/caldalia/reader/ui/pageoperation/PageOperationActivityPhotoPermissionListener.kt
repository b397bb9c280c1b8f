/*
 * Handles denied photo permissions with an empty onDenied, so the passed callback is never invoked
 * and nothing is shown.
 */
package com.caldalia.reader.ui.pageoperation

import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener

class PageOperationActivityPhotoPermissionListener: OnPermissionDeniedListener {
    override fun onDenied(
        fragment: Fragment?,
        permissionArray: Array<out String>?,
        requestCode: Int,
        call: OnCallbackListener<Boolean>?
    ) {
    }
}
