/*
 * Bottom sheet of actions for one file on the recent page, choosing which rows appear from the
 * file type, the login state, the favourites table and the fragment's page toggle. Each action row
 * passes its clicked view to the fragment's menuClicks, so the actions themselves live in the
 * fragment. The row is fetched again from the view model list at menuPosition, and that item, not
 * data, decides the star rows and the thumbnail.
 */
package com.caldalia.reader.ui.recently

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.caldalia.reader.R
import com.caldalia.reader.databinding.DialogFileOperation7Binding
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.helper.WorkTableHelper
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign
import com.caldalia.reader.utils.MyUtils

class RecentlyMenuDialog(
    private val data: FileItemData,
    private val fragment: RecentlyFragment,
    activity: FragmentActivity,
    themeResId: Int,
) :
    BottomSheetDialogDesign<DialogFileOperation7Binding>(activity, themeResId) {
    override fun initView(bding: DialogFileOperation7Binding) {

        // PDFs hide only convert-to-PDF; other files lose convert, print and the share divider,
        // and JPGs also lose convert-to-PDF, so that option stays only for files that are neither
        // PDF nor JPG.
        if (MyUtils.isPdf(data.path)) {
            bding.convertPdf.visibility = View.GONE
        } else {
            if (MyUtils.isJpg(data.path)) {
                bding.convertPdf.visibility = View.GONE
            }
            bding.convert.visibility = View.GONE
            bding.print.visibility = View.GONE
            bding.shareLine.visibility = View.GONE
        }

        bding.cardGroup6.visibility = View.GONE

        if (!ConvertManager.isLogin() && !data.isDirectory) {
            bding.syncImg.setImageResource(R.mipmap.icon_cloud1)
            bding.syncImg.visibility = View.VISIBLE
        } else {
            // INVISIBLE, unlike GONE, keeps the sync icon's space in the layout.
            bding.syncImg.visibility = View.INVISIBLE
        }
        bding.copy.visibility = View.GONE
        bding.move.visibility = View.GONE
        bding.delete.visibility = View.GONE

        val data =
            fragment.vm.list[fragment.menuPosition]
        val favoriteTable = WorkTableHelper.queryByPathF(data.path)

        if (fragment.pageToggleState == 0) {

            // No favourite row for the path keeps add-star and hides remove-star; any match does
            // the reverse.
            if (favoriteTable.isEmpty()) {
                bding.removeStar.visibility = View.GONE
            } else {
                bding.addStar.visibility = View.GONE
            }
        } else {
            bding.addStar.visibility = View.GONE
            bding.removeStarLine.visibility = View.GONE
            bding.removeRecently.visibility = View.GONE
        }
        val thumpData = fragment.thumpMap[data.path]
        if (thumpData == null) {
            bding.img.setImageResource(this@RecentlyMenuDialog.data.img)
        } else {
            bding.img.setImageBitmap(thumpData.thump)
        }
        bding.title.text = this@RecentlyMenuDialog.data.title
        bding.subtitle.text = this@RecentlyMenuDialog.data.subTitle

        bding.convert.setOnClickListener { fragment.menuClicks(it) }
        bding.convertPdf.setOnClickListener { fragment.menuClicks(it) }
        bding.rename.setOnClickListener { fragment.menuClicks(it) }
        bding.addStar.setOnClickListener { fragment.menuClicks(it) }
        bding.removeStar.setOnClickListener { fragment.menuClicks(it) }
        bding.removeRecently.setOnClickListener { fragment.menuClicks(it) }
        bding.share.setOnClickListener { fragment.menuClicks(it) }
        bding.print.setOnClickListener { fragment.menuClicks(it) }
        bding.syncImg.setOnClickListener { fragment.menuClicks(it) }
    }
}
