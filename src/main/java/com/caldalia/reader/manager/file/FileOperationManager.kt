/*
 * Carries out file operations for the reader app: renaming, deleting, moving into a
 * recently-deleted folder, moving, copying and restoring local files. The bulk operations all work
 * on the shared selection in GlobalData.selectDatas, run on a TinyTaskExecutor background thread,
 * and then hand the list of items that succeeded to a FileOperationCallUI on the main thread.
 * After each change on disk, the code keeps the in-memory GlobalData.phoneDatas list and several
 * database tables in step with the new paths. These are the WorkTableHelper R, F, C and D tables
 * and the Room fileSync table, which is scoped to the current UserSP token. The selection must be
 * filled before any bulk call, and it is read from the worker thread while the loop runs.
 */
package com.caldalia.reader.manager.file

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.entity.event.RecentlyReadEvent
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.table.RecentlyDeletedTable
import com.caldalia.reader.helper.RoomHelper
import com.caldalia.reader.helper.WorkTableHelper
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PdfUtils
import java.io.File
import me.goldze.mvvmhabit.bus.RxBus

class FileOperationManager {
    /**
     * Every operation lives in the companion object, so callers use the class name with no
     * instance.
     */
    companion object {
        const val TAG = "FileOperationManager_"
        //manage  rename
        fun renameFile(fileItemData: FileItemData?, name: String?): Boolean {
            // Renames synchronously on the calling thread and returns FileUtils.rename's result. A
            // null item, an empty path or an empty name returns false before anything on disk
            // changes.
            fileItemData?:return false
            if (TextUtils.isEmpty(fileItemData.path) || TextUtils.isEmpty(name)) {
                return false
            }
            // The timestamp is read before renaming so that it can be put back on the renamed file
            // below.
            val date = fileItemData.date
            val file = FileUtils.rename(fileItemData.path, name)
            if (file) {
                // The new path is the old parent folder plus the bare name; for example,
                // "/sdcard/Books/a.pdf" renamed to "b.pdf" becomes "/sdcard/Books/b.pdf".
                val newFile = File(File(fileItemData.path).parent + File.separator + name)
                // Only a regular file is announced to the media scanner; a renamed directory sends
                // no broadcast.
                if (newFile.isFile) {
                    Utils.getApp().sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + newFile.absolutePath)
                        )
                    )
                }
                // Only items with localType 1 have a mirror in GlobalData.phoneDatas; the first
                // entry with the old path is updated, and then the loop stops.
                if (fileItemData.localType == 1) {
                    for (data in GlobalData.phoneDatas) {
                        if (fileItemData.path == data.path) {
                            data.path = newFile.path
                            data.title = newFile.name
                            break
                        }
                    }
                }

                newFile.setLastModified(date)
                // flag records whether a row in the R or F table changed, and it alone decides
                // whether RecentlyReadEvent is posted; C and fileSync updates do not set it.
                var flag = false
                try {
                    // Every lookup here still uses fileItemData.path, the old path, because the
                    // item is updated only after this block; moving those updates earlier would
                    // make the queries find nothing.
                    val tablesR = WorkTableHelper.queryByPathR(fileItemData.path)
                    if (tablesR != null && tablesR.size > 0) {
                        tablesR[0].path = newFile.path
                        WorkTableHelper.updateR(tablesR[0])
                        flag = true
                    }
                    val tablesF = WorkTableHelper.queryByPathF(fileItemData.path)
                    if (tablesF != null && tablesF.size > 0) {
                        tablesF[0].path = newFile.path
                        WorkTableHelper.updateF(tablesF[0])
                        flag = true
                    }
                    // A C row is updated through its downFilePath only if it has status 600;
                    // otherwise, a match on localFilePath with status 601 is tried, and at most
                    // one C row changes.
                    val tablesC0 = WorkTableHelper.queryByDownFilePathC(fileItemData.path)
                    if (tablesC0 != null && tablesC0.size > 0 && tablesC0[0].status == 600) {
                        tablesC0[0].downFilePath = newFile.path
                        WorkTableHelper.updateC(tablesC0[0])
                    } else {
                        val tablesC1 = WorkTableHelper.queryByLocalFilePathC(fileItemData.path)
                        if (tablesC1 != null && tablesC1.size > 0 && tablesC1[0].status == 601) {
                            tablesC1[0].localFilePath = newFile.path
                            WorkTableHelper.updateC(tablesC1[0])
                        }
                    }
                     val fileSyncDao = RoomHelper.getInstance(Utils.getApp()).fileSyncDao
                     // The fileSync row is looked up by old local path and the current token, so
                     // rows of other tokens keep the old path.
                     val table = fileSyncDao.getTableByLocal(fileItemData.path, UserSP.getToken())
                     if (table != null) {
                         table.localPath = newFile.path
                         fileSyncDao.update(table)
                     }
                    //recently_info
                    if (flag) {
                        //通知包含这个文件的页面更新状态
                        RxBus.getDefault().post(RecentlyReadEvent())
                    }
                } catch (e: Exception) {
                    // A database error is only printed: the file stays renamed, the method still
                    // returns true, and later table updates in the block are skipped.
                    e.printStackTrace()
                }
                //让这个对象保持最新信息
                fileItemData.title = newFile.name
                // The caller's object is changed in place so that it points at the renamed file.
                fileItemData.path = newFile.path
            }
            return file
        }

        /**
         * Deletes every selected path permanently on a background thread and reports the items
         * whose deletion succeeded.
         */
        fun deleteFiles(callUI: FileOperationCallUI?) {
            TinyTaskExecutor.execute{
                // This list collects only items that FileUtils.delete reported as deleted; items
                // that failed are left out of the callback.
                var completeFileData = ArrayList<FileItemData>(GlobalData.selectDatas.size)
                try {
                    for (i in 0 until GlobalData.selectDatas.size) {
                        if (FileUtils.delete(GlobalData.selectDatas[i].path)) {
                            completeFileData.add(GlobalData.selectDatas[i])
                            //remove from phones
                            if (GlobalData.selectDatas[i].localType == 1) {
                                for (data in GlobalData.phoneDatas) {
                                    if (data.path == GlobalData.selectDatas[i].path) {
                                        // Breaking right after remove keeps the for-each loop from
                                        // touching the iterator of a list it has just changed.
                                        GlobalData.phoneDatas.remove(data)
                                        break
                                    }
                                }
                            }
                            //delete or update the files
                            WorkTableHelper.removeR(GlobalData.selectDatas[i].path)
                            // Only R and F rows are removed by exact path here; fileSync rows and
                            // the D table are not touched by a permanent delete.
                            WorkTableHelper.removeF(GlobalData.selectDatas[i].path)
                        }
                    }
                } catch (e: Exception) {
                    // An exception ends the loop early, but the items already processed are still
                    // reported below.
                    e.printStackTrace()
                }
                if (callUI != null) {
                    // The callback runs on the main thread, whatever the outcome, whenever a
                    // callback was given.
                    TinyTaskExecutor.postToMainThread { callUI?.callUI(completeFileData) }
                }
            }
        }

        /**
         * Moves each selected item into the recently-deleted folder under GlobalData.appPath,
         * clears its rows in R, F and fileSync, and records both paths in the D table so that
         * recoverFiles or revocationFiles can undo the move.
         */
        fun removeFiles(callUI: FileOperationCallUI?) {
            TinyTaskExecutor.execute{
                var completeFileData = ArrayList<FileItemData>(GlobalData.selectDatas.size)
                try {
                    var sourceFile = File("")
                    for (i in 0 until GlobalData.selectDatas.size) {
                        val oldPath = GlobalData.selectDatas[i].path
                        // The target file name comes from MyUtils.dealRepeatFile for that folder
                        // and the item's path, appended to appPath and the folder name.
                        val newPath = GlobalData.appPath +
                                "/最近删除/" + MyUtils.dealRepeatFile(
                            GlobalData.appPath + "/最近删除/",
                            GlobalData.selectDatas[i].path
                        )
                        val date = GlobalData.selectDatas[i].date
                        sourceFile = File(oldPath)
                        val targetFile = File(newPath)
                        val boo = FileUtils.move(sourceFile, targetFile)
                        // Only a successful move changes the caches and tables and inserts the D
                        // row with the old path, the new path, the value true and the item's
                        // localType.
                        if (boo) {
                            completeFileData.add(GlobalData.selectDatas[i])

                            // Moving can change the modification time, so the item's original date
                            // is set again on the target.
                            targetFile.setLastModified(date)
                            //remove from phones
                            if (GlobalData.selectDatas[i].localType == 1) {
                                for (data in GlobalData.phoneDatas) {
                                    if (data.path == GlobalData.selectDatas[i].path) {
                                        GlobalData.phoneDatas.remove(data)
                                        break
                                    }
                                }
                            }
                            //delete or update the files
                            if (GlobalData.selectDatas[i].isDirectory) {
                                // For a directory, rows are removed by path pattern, so entries
                                // for files inside it go too; the fileSync rows are first loaded,
                                // then deleted one by one.
                                WorkTableHelper.removeLikePathR(oldPath)
                                WorkTableHelper.removeLikePathF(oldPath)
                                //根据对象查询出来，再删除
                                val dao = RoomHelper.getInstance(Utils.getApp()).fileSyncDao
                                val likeLocal = dao.getTableLikeLocal(oldPath, UserSP.getToken())
                                if (likeLocal != null && likeLocal.size > 0){
                                    for (fileSyncTable in likeLocal) {
                                        dao.delete(fileSyncTable)
                                    }
                                }
                            } else {
                                // For a single file, only the rows with exactly the old path are
                                // removed.
                                WorkTableHelper.removeR(oldPath)
                                WorkTableHelper.removeF(oldPath)
                                val dao = RoomHelper.getInstance(Utils.getApp()).fileSyncDao
                                val table = dao.getTableByLocal(oldPath, UserSP.getToken())
                                if (table != null) dao.delete(table)
                            }
                            //get into database
                            WorkTableHelper.insertD(
                                RecentlyDeletedTable(
                                    oldPath, newPath, true,
                                    GlobalData.selectDatas[i].localType
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception stops the rest of the selection; items already moved stay
                    // moved and are still reported.
                    e.printStackTrace()
                }
                if (callUI != null) {
                    TinyTaskExecutor.postToMainThread { callUI?.callUI(completeFileData) }
                }
            }
        }

        /**
         * Moves the selection into the folder of fileItemData. GlobalData.completeDatas ends up
         * holding both the moved items and the items that were already in place. The callback list
         * holds only the items that were really moved.
         */
        fun moveFiles(
            fileItemData: FileItemData?,
            callUI: FileOperationCallUI?
        ) {
            TinyTaskExecutor.execute {
                var completeFileData = ArrayList<FileItemData>(GlobalData.selectDatas.size)
                try {
                    // With no target folder, the callback gets an empty list and nothing is moved.
                    if (fileItemData == null) {
                        if (callUI != null){
                            TinyTaskExecutor.postToMainThread { callUI?.callUI(completeFileData) }
                        }
                        return@execute
                    }
                    // completeDatas is cleared before the loop, so it describes only this run.
                    GlobalData.completeDatas.clear()
                    var sourceFile = File("")
                    for (i in 0 until GlobalData.selectDatas.size) {
                        val oldPath = GlobalData.selectDatas[i].path
                        // For example, with target "/sdcard/Docs" and item "/sdcard/Docs/a.pdf",
                        // "/sdcard/Docs" + "/" + "a.pdf" equals the old path, so the item is
                        // counted as complete but is not moved.
                        if (fileItemData.path + "/" + FileUtils.getFileName(oldPath) == oldPath) {
                            GlobalData.completeDatas.add(GlobalData.selectDatas[i])
                            continue
                        }
                        // The target name comes from MyUtils.dealRepeatFile for the target folder,
                        // joined with File.separator.
                        val newPath = fileItemData.path + File.separator + MyUtils.dealRepeatFile(
                            fileItemData.path,
                            GlobalData.selectDatas[i].path
                        )
                        val date = GlobalData.selectDatas[i].date
                        sourceFile = File(oldPath)
                        val targetFile = File(newPath)
                        val boo = FileUtils.move(sourceFile, targetFile)
                        if (boo) {
                            GlobalData.completeDatas.add(GlobalData.selectDatas[i])
                            completeFileData.add(GlobalData.selectDatas[i])

                            targetFile.setLastModified(date)
                            //remove from phones
                            if (GlobalData.selectDatas[i].localType == 1) {
                                // A moved item is dropped from phoneDatas rather than updated; its
                                // first entry with the old path is removed.
                                for (data in GlobalData.phoneDatas) {
                                    if (oldPath == data.path) {
                                        GlobalData.phoneDatas.remove(data)
                                        break
                                    }
                                }
                            }
                            //delete or update the files
                            if (GlobalData.selectDatas[i].isDirectory) {
                                // For a directory, every row under it gets its path prefix
                                // rewritten.
                                val tablesR = WorkTableHelper.queryLikePathR(oldPath)
                                if (tablesR != null && tablesR.size > 0) {
                                    for (table in tablesR) {
                                        // Kotlin's String replaceFirst with a String pattern
                                        // matches literally; for example, oldPath "/a/B", newPath
                                        // "/c/B" and row "/a/B/x.pdf" give "/c/B/x.pdf".
                                        table.path = table.path.replaceFirst(oldPath, newPath, false)
                                        WorkTableHelper.updateR(table)
                                    }
                                }
                                val tablesF = WorkTableHelper.queryLikePathF(oldPath)
                                if (tablesF != null && tablesF.size > 0) {
                                    for (table in tablesF) {
                                        table.path = table.path.replaceFirst(oldPath, newPath, false)
                                        WorkTableHelper.updateF(table)
                                    }
                                }
                                //根据对象查询出来，再更新
                                val dao = RoomHelper.getInstance(Utils.getApp()).fileSyncDao
                                // The fileSync rows under the directory, for the current token,
                                // get the same prefix rewrite as the R and F rows.
                                val likeLocal = dao.getTableLikeLocal(oldPath, UserSP.getToken())
                                if (likeLocal != null && likeLocal.size > 0) {
                                    for (table in likeLocal) {
                                        table.localPath = table.localPath.replaceFirst(oldPath, newPath, false)
                                        dao.update(table)
                                    }
                                }
                            } else {
                                // For a single file, only the first R, F and fileSync row matching
                                // the exact old path is repointed.
                                val tablesR = WorkTableHelper.queryByPathR(oldPath)
                                if (tablesR != null && tablesR.size > 0) {
                                    tablesR[0]?.path = newPath
                                    WorkTableHelper.updateR(tablesR[0])
                                }
                                val tablesF = WorkTableHelper.queryByPathF(oldPath)
                                if (tablesF != null && tablesF.size > 0) {
                                    tablesF[0]?.path = newPath
                                    WorkTableHelper.updateF(tablesF[0])
                                }
                                val dao = RoomHelper.getInstance(Utils.getApp()).fileSyncDao
                                val table = dao.getTableByLocal(oldPath, UserSP.getToken())
                                if (table != null) {
                                    table.localPath = newPath
                                    dao.update(table)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception stops the rest of the selection; completeDatas and the callback
                    // list keep what was done up to that point.
                    e.printStackTrace()
                }
                if (callUI != null) {
                    TinyTaskExecutor.postToMainThread { callUI?.callUI(completeFileData) }
                }
            }
        }

        /**
         * Copies the selection into the folder of fileItemData. Because the source files stay
         * where they were, phoneDatas and the database are left unchanged.
         */
        fun copyFiles(
            fileItemData: FileItemData?,
            callUI: FileOperationCallUI?
        ) {
            TinyTaskExecutor.execute {
                var completeFileData = ArrayList<FileItemData>(GlobalData.selectDatas.size)
                try {
                    // With no target folder, the callback gets an empty list.
                    if (fileItemData == null) {
                        if (callUI != null) {
                            TinyTaskExecutor.postToMainThread { callUI?.callUI(completeFileData) }
                        }
                        return@execute
                    }
                    GlobalData.completeDatas.clear()
                    var sourceFile = File("")
                    for (i in 0 until GlobalData.selectDatas.size) {
                        val date = GlobalData.selectDatas[i].date
                        // The copy's name comes from MyUtils.dealRepeatFile for the target folder
                        // and the source path.
                        val newPath = fileItemData.path + File.separator + MyUtils.dealRepeatFile(
                            fileItemData.path,
                            GlobalData.selectDatas[i].path
                        )
                        sourceFile = File(GlobalData.selectDatas[i].path)
                        val targetFile = File(newPath)
                        val boo = FileUtils.copy(sourceFile, targetFile)
                        // Only successful copies get the source's date and go into both
                        // completeDatas and the callback list.
                        if (boo) {
                            targetFile.setLastModified(date)
                            GlobalData.completeDatas.add(GlobalData.selectDatas[i])
                            completeFileData.add(GlobalData.selectDatas[i])
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (callUI != null) {
                    TinyTaskExecutor.postToMainThread { callUI?.callUI(completeFileData) }
                }
            }
        }

        /**
         * Restores items from the recently-deleted folder. It looks each one up in the D table by
         * its current path there, moves the file back into the parent folder of the original path,
         * and then removes that D row.
         */
        fun recoverFiles(callUI: FileOperationCallUI?) {
            TinyTaskExecutor.execute {
                var completeFileData = ArrayList<FileItemData>(GlobalData.selectDatas.size)
                try {
                    var sourceFile = File("")
                    for (i in 0 until GlobalData.selectDatas.size) {
                        val tables =
                            WorkTableHelper.queryByDPathD(GlobalData.selectDatas[i].path)
                        // Items with no D row are skipped silently and are not reported.
                        if (tables != null && tables.size > 0) {
                            val oldFile = File(tables[0].path)
                            val oldPath = oldFile.parent
                            val date = GlobalData.selectDatas[i].date
                            val newPath =
                                oldPath + "/" + MyUtils.dealRepeatFile(oldPath, tables[0].path)
                            sourceFile = File(tables[0].dPath)
                            val targetFile = File(newPath)
                            val boo = FileUtils.move(sourceFile, targetFile)
                            // The D row is removed only after a successful move, so a failed
                            // restore can be tried again.
                            if (boo) {
                                completeFileData.add(GlobalData.selectDatas[i])
                                targetFile.setLastModified(date)
                                //add to phones
                                if (GlobalData.selectDatas[i].localType == 1) {
                                    // A restored item with localType 1 gets a fresh phoneDatas
                                    // entry built from the file at its new location, and the media
                                    // scanner is told about its path.
                                    val convertData = MyUtils.convertData(
                                        PdfUtils.getFileInfoFromFile(targetFile),
                                        false, true
                                    )
                                    convertData.localType = 1
                                    GlobalData.phoneDatas.add(convertData)
                                    //update media
                                    Utils.getApp().sendBroadcast(
                                        Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(
                                                File(convertData.path)
                                            )
                                        )
                                    )
                                }
                                //delete or update the files
                                WorkTableHelper.removeD(tables[0])
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception stops the rest of the selection; items already restored are
                    // still reported.
                    e.printStackTrace()
                }
                if (callUI != null) {
                    TinyTaskExecutor.postToMainThread { callUI?.callUI(completeFileData) }
                }
            }
        }

        /**
         * Undoes a removal by matching selected items on their original path rather than their
         * path in the recently-deleted folder, and moves each one back beside its original
         * location.
         */
        fun revocationFiles(callUI: FileOperationCallUI?) {
            TinyTaskExecutor.execute {
                var completeFileData = ArrayList<FileItemData>(GlobalData.selectDatas.size)
                try {
                    var sourceFile = File("")
                    for (i in 0 until GlobalData.selectDatas.size) {
                        // Each pass takes the newest D row (rows come in insertion order) whose
                        // original path matches the selected item, which also supplies the date
                        // and localType. A successful pass removes that row.
                        val tables = WorkTableHelper.queryForAllD()
                            ?.filter { it.path == GlobalData.selectDatas[i].path }
                            ?.reversed()
                        if (tables != null && tables.size > 0) {
                            val oldFile = File(tables[0].path)
                            val oldPath = oldFile.parent
                            val date = GlobalData.selectDatas[i].date
                            val newPath =
                                oldPath + "/" + MyUtils.dealRepeatFile(oldPath, tables[0].path)
                            sourceFile = File(tables[0].dPath)
                            val targetFile = File(newPath)
                            val boo = FileUtils.move(sourceFile, targetFile)
                            if (boo) {
                                completeFileData.add(GlobalData.selectDatas[i])
                                targetFile.setLastModified(date)
                                //add to phones
                                if (GlobalData.selectDatas[i].localType == 1) {
                                    val convertData = MyUtils.convertData(
                                        PdfUtils.getFileInfoFromFile(targetFile),
                                        false, true
                                    )
                                    convertData.localType = 1
                                    GlobalData.phoneDatas.add(convertData)
                                }
                                //delete or update the files
                                WorkTableHelper.removeD(tables[0])
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception ends the loop; the callback still receives the items moved so
                    // far.
                    e.printStackTrace()
                }
                if (callUI != null) {
                    TinyTaskExecutor.postToMainThread { callUI?.callUI(completeFileData) }
                }
            }
        }
    }
}
