/*
 * Holds the recent page's lists and loads them: favourites or recently-read table rows become list
 * items for files that still exist on disk, and an activity report carrying device identifiers is
 * signed and sent. Both loaders clear and refill datas in place, so whichever ran last decides its
 * contents. The three lists are CopyOnWriteArrayList, letting other threads iterate while they
 * change. startType sends the file menu's access type 8 to checkConvert.
 */
package com.caldalia.reader.ui.recently

import android.app.Application
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.databinding.FragmentRecentlyBinding
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.helper.WorkTableHelper
import com.caldalia.reader.utils.DateUtil
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PdfUtils
import com.caldalia.reader.utils.RetrofitClient
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Optional
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class RecentlyViewModel(application: Application, model: MyRepository) :
    FileFlowViewModel<FragmentRecentlyBinding>(application, model) {

    override fun initAttribute() {

        // A new random id each time the attributes are set up, then the list sort is applied.
        pageUuid = UUID.randomUUID().toString()
        setListSort()
    }

    /**
     * Indexed by the fragment's menuPosition when the menu dialog opens.
     */
    var list: MutableList<FileItemData> = CopyOnWriteArrayList()

    val datas: MutableList<FileItemData> = CopyOnWriteArrayList()

    val folders: MutableList<FileItemData> = CopyOnWriteArrayList()

    /**
     * Formats the report's day field as year-month-day plus time of day.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    fun logReport() {

        // Device GUID with dashes removed, so a-b-c becomes abc; it is the request_id in both the
        // signed string and the URL.
        val guid = DeviceIdentifier.getGUID(Utils.getApp())!!.replace("-", "")
        val timestamp = MyUtils.getUTCTimeMillis()

        // Names and values alternate in the argument list; oaid may be null here after a failed
        // lookup.
        val params = setParams(
            "action",
            "active_app",
            "day",
            sdf.format(Date()),
            "device_id",
            MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
            "version",
            AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
            "qd",
            MyUtils.QD,
            "product",
            "xdan",
            "country_code",
            "CHN",

            "oaid",
            GlobalData.deviceInfoEntity.oaid,
            "imei",
            GlobalData.deviceInfoEntity.imei,
            "anid",
            GlobalData.deviceInfoEntity.anid,
            "mac",
            GlobalData.deviceInfoEntity.mac
        )
        // Query names joined to their values in name order with no separators: guid ab12 and
        // timestamp 1000 give request_idab12sign_methodmd5timestamp1000, and the URL below carries
        // the same three values.
        val content = "request_id" + guid + "sign_methodmd5timestamp" + timestamp

        val sign = MyUtils.sign2(
            params,
            content,
            "SIGN_SECRET_PLACEHOLDER"
        )

        val queryLogLink = RetrofitClient.baseUrl + "/log/v1/api/report" + "?request_id=" +
                guid + "&sign_method=md5&timestamp=" + timestamp + "&sign=" + sign
        addRequest(
            false,
            false,
            false,
            (model as MyRepository).logReport(
                UserSP.getSessionToken(), queryLogLink,
                params
            ),
            "",
            Optional.of(object : IRequestCallback<String> {
                override fun success(response: MyBaseResponse<String>) {
                    // The report result is not used.
                }
            })
        )
    }

    /**
     * Rebuilds datas from every favourites row whose path is an existing regular file; missing
     * paths and folders are skipped. The catch wraps the whole loop, so a failing row, for example
     * file info coming back null, stops the pass and keeps only the rows added before it.
     */
    fun getFavoriteData() {

        try {
            val favoriteTables = WorkTableHelper.queryForAllF()
            datas.clear()
            if (favoriteTables != null && favoriteTables.size > 0) {
                for (i in favoriteTables.indices) {

                    val favoriteTable = favoriteTables[i]

                    val file = File(favoriteTable.path)
                    if (file.exists()) {
                        if (file.isFile) {
                            val fileInfo = PdfUtils.getFileInfoFromFile(file)!!
                            val data = convertData(fileInfo)
                            data.localType = favoriteTable.localType

                            // reserved1 holds the time in milliseconds as text; empty or
                            // unparsable text, such as abc, falls back to the fixed time.
                            if (TextUtils.isEmpty(favoriteTable.reserved1)) {
                                data.date = 1609434061000L
                            } else {

                                try {
                                    data.date =
                                        favoriteTable.reserved1.toLong()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    data.date = 1609434061000L
                                }
                            }

                            // The list subtitle is the date, a space, then the formatted size; the
                            // grid subtitle keeps only the date.
                            data.subTitle = DateUtil.showDate(
                                Date(data.date),
                                "yyyy-MM-dd HH:mm:ss"
                            ) + " " + PdfUtils.FormetFileSize(data.fileSize)

                            data.subTitleGrid = DateUtil.showDate(
                                Date(data.date),
                                "yyyy-MM-dd HH:mm:ss"
                            )
                            // Added in table order; nothing is sorted here.
                            datas.add(data)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same build as getFavoriteData but from the recently-read table; both clear and refill the
     * shared datas, so it holds whichever page loaded last.
     */
    fun getRecentlyReadData() {
        try {
            val recentlyReadTables = WorkTableHelper.queryForAllR()
            datas.clear()
            if (recentlyReadTables != null && recentlyReadTables.size > 0) {
                for (i in recentlyReadTables.indices) {

                    val recentlyReadTable = recentlyReadTables[i]

                    val file = File(recentlyReadTable.path)
                    if (file.exists()) {
                        if (file.isFile) {
                            val fileInfo = PdfUtils.getFileInfoFromFile(file)!!
                            val data = convertData(fileInfo)
                            data.localType = recentlyReadTable.localType

                            if (TextUtils.isEmpty(recentlyReadTable.reserved1)) {
                                data.date = 1609434061000L
                            } else {

                                try {
                                    data.date =
                                        recentlyReadTable.reserved1.toLong()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    data.date = 1609434061000L
                                }
                            }

                            data.subTitle = DateUtil.showDate(
                                Date(data.date),
                                "yyyy-MM-dd HH:mm:ss"
                            ) + " " + PdfUtils.FormetFileSize(data.fileSize)

                            data.subTitleGrid = DateUtil.showDate(
                                Date(data.date),
                                "yyyy-MM-dd HH:mm:ss"
                            )
                            datas.add(data)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The file menu's PDF-to-Office link (access type 8) goes on once the access check has
     * passed, as in the folder pages.
     */
    override fun startType(type: Int, data: FileItemData) {
        // Other access types do nothing here.
        if (type == 8) {
            checkConvert(data)
        }
    }

    companion object {
        const val TAG = "RecentlyViewModel_"
    }
}
