/*
 * Receives the OAID lookup result, keeps it (null on error) in the global device info and in
 * AppSP, then has the fragment process device info and sends the log report, which reads that
 * oaid, so setting it comes first.
 */
package com.caldalia.reader.ui.recently

import com.github.gzuliyujiang.oaid.IGetter
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.data.GlobalData

class RecentlyOaidGetter(private val fragment: RecentlyFragment)  : IGetter {
    override fun onOAIDGetComplete(result: String) {
        GlobalData.deviceInfoEntity.oaid = result
        AppSP.SP.put("APP_DEVICE_INFO_OAID", GlobalData.deviceInfoEntity.oaid)
        fragment.dealDeviceInfo()
        fragment.vm.logReport()
    }

    override fun onOAIDGetError(error: Exception) {
        GlobalData.deviceInfoEntity.oaid = null
        AppSP.SP.put("APP_DEVICE_INFO_OAID", GlobalData.deviceInfoEntity.oaid)
        fragment.dealDeviceInfo()
        fragment.vm.logReport()
    }
}
