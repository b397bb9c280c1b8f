/*
 * Reads and edits a PDF's outline through a MuPDFCore document. It finds nodes by title and uri,
 * loads the outline into shared GlobalData lists, and adds, deletes, renames and reorders
 * bookmarks kept as children of a top-level "My Bookmarks" node. Each bookmark method opens its
 * own OutlineIterator, scans the top level for that folder, steps down into its children and
 * destroys the iterator in finally, returning 1 on success and -1 otherwise. Among these methods
 * only addBookMark changes GlobalData.mBookOutline. saveFile writes the edited document back over
 * its file, keeping the old file as a .tmp backup until the save succeeds.
 */
package com.caldalia.reader.helper

import com.cynovel.task.TinyTaskExecutor
import com.artifex.mupdf.fitz.OutlineIterator
import com.blankj.utilcode.util.FileUtils
import com.github.barteksc.pdfviewer.helper.PdfViewDraw
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.entity.mupdf.Item
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.bus.RxBus
import java.io.File

class PdfOutlineHelper {

    companion object {
        /**
         * Result flag for findNode, findNode2 and findNodeRecursion, because the recursive helper
         * returns nothing. It is reset to false before each search and set true when a match is
         * found. As a companion field, it is one value shared by all callers.
         */
        private var finaNodeSuccess = false

        /**
         * Searches a fresh iterator. On a match the iterator is returned still positioned on the
         * matching node, so the caller owns it and must destroy it. On no match, or with any null
         * argument, null is returned, and any iterator already opened is destroyed.
         */
        fun findNode(pdfCore: MuPDFCore?, title: String?, uri: String?): OutlineIterator? {
            if (pdfCore != null && uri != null && title != null) {
                val tempOutline = pdfCore.doc.outlineIterator()
                finaNodeSuccess = false
                findNodeRecursion(tempOutline, title, uri)
                if (!finaNodeSuccess) {
                    tempOutline.destroy()
                }
                return if (finaNodeSuccess) tempOutline else null
            }
            return null
        }

        /**
         * Like findNode but reuses the caller's iterator, which is first rewound to the top level
         * and its first sibling so the whole outline is searched. On no match the caller's
         * iterator is destroyed, so it must not be used after a null result.
         */
        fun findNode2(outlineIterator: OutlineIterator?, title: String, uri: String): OutlineIterator? {
            if (outlineIterator == null) return null
            /**
             * 顶部深度
             */
            while (outlineIterator.up() >= 0) {
            }
            /**
             * 起始位置
             */
            while (outlineIterator.prev() >= 0) {
            }
            finaNodeSuccess = false
            findNodeRecursion(outlineIterator, title, uri)
            if (!finaNodeSuccess) {
                outlineIterator.destroy()
            }
            return if (!finaNodeSuccess) null else outlineIterator
        }

        /**
         * Pre-order depth-first walk that only moves the one iterator: test the current node, else
         * enter its first child, else go to its next sibling, else climb until some ancestor has a
         * next sibling. Example with top level A (children A1, A2) then B: A, A1, A2, then up to A
         * and next to B. Each visited node adds one recursion level.
         */
        private fun findNodeRecursion(outlineIterator: OutlineIterator?, title: String?, uri: String?) {
            if (outlineIterator == null) return
            val item = outlineIterator.item()
            if (item != null && title == item.title && uri == item.uri) {
                finaNodeSuccess = true
            } else {
                if (outlineIterator.down() >= 0) {
                    findNodeRecursion(outlineIterator, title, uri)
                } else {
                    if (outlineIterator.next() >= 0) {
                        findNodeRecursion(outlineIterator, title, uri)
                    } else {
                        /**
                         * 没有哥哥了，要回去了，没有祖先和姐妹了停止下来
                         */
                        var success = -1
                        // up() failing means the top level was reached with no later sibling
                        // anywhere, which ends the walk with the flag still false.
                        while (success < 0 && outlineIterator.up() >= 0) {
                            success = outlineIterator.next()
                        }
                        if (success >= 0) {
                            findNodeRecursion(outlineIterator, title, uri)
                        }
                    }
                }
            }
        }

        /**
         * Synchronously refills GlobalData.mFlatOutline. The list is cleared first, so a document
         * without an outline, or a failure while reading it, leaves it empty. A null or destroyed
         * core leaves the list untouched.
         */
        @JvmStatic
        fun findOutLine(pdfCore: MuPDFCore?) {
            if (pdfCore != null && !pdfCore.isDestroy) {
                GlobalData.mFlatOutline.clear()
                if (pdfCore.hasOutline()) {
                    try {
                        val outline = pdfCore.outline
                        GlobalData.mFlatOutline.addAll(outline)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * 引用关系，如何解除？
         */
        @JvmStatic
        fun setOutLine(pdfCore: MuPDFCore?) {
            if (pdfCore != null) {
                // Runs off the calling thread. After loading, PdfViewDraw gets the same
                // GlobalData.mBookOutline list object, not a copy, and an empty sticky Item is
                // posted on RxBus as a signal that late subscribers also receive.
                TinyTaskExecutor.execute {
                    findOutLine(pdfCore)
                    PdfViewDraw.mBookOutline = GlobalData.mBookOutline
                    RxBus.getDefault().postSticky(Item())
                }
            }
        }

        /**
         * 添加书签至根目录
         */
        @JvmStatic
        fun addBookMark(pdfCore: MuPDFCore?, name: String, page: Int): Int {
            // page may be 0..countPages and is treated as 1-based: it goes as-is into the uri and
            // as page - 1 into the Item. Example: page 5 gives "#page=5&zoom=0,1,1" and Item page
            // 4, which deleteBookMark(..., 4) later matches as "#page=5".
            if (pdfCore == null || page < 0 || page > pdfCore.countPages()) return -1

            val iterator: OutlineIterator
            try {
                iterator = pdfCore.doc.outlineIterator()
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            }
            try {
                //在根目录查询书签节点
                var myBook = false
                try {
                    // Only top-level siblings are scanned, starting from the first one. If no
                    // folder is found, the iterator stays where the failed next() left it.
                    do {
                        val item = iterator.item()
                        if (item != null && "My Bookmarks" == item.title) {
                            //找到节点
                            myBook = true
                            break
                        }
                    } while (iterator.next() >= 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Both insert branches below do the same thing. They insert at whatever position
                // down() left the iterator (the folder's first child when it has one) and prepend
                // an Item at index 0 of GlobalData.mBookOutline, so that list runs newest first.
                val pageStr = "#page=$page&zoom=0,1,1"
                //插入书签
                if (myBook) {
                    //如果有子目录就插入后面，没有就插入到第一个子目录
                    if (iterator.down() < 0) {
                        //下面没东西
                        iterator.insert(name, pageStr, true)

                        //内部文件
                        GlobalData.mBookOutline.add(0, Item("    ", pageStr, name, page - 1, 1, true))

                    } else {
                        iterator.insert(name, pageStr, true)

                        //内部文件
                        GlobalData.mBookOutline.add(0, Item("    ", pageStr, name, page - 1, 1, true))

                    }
                } else {
                    // No folder yet, so one pointing at page 1 is created at the current top-level
                    // position. prev() and down() then move onto the new folder and into its
                    // children, which relies on insert placing the new node before the current
                    // position.
                    iterator.insert("My Bookmarks", "#page=1&zoom=0,1,1", true)
                    iterator.prev()
                    iterator.down()
                    iterator.insert(name, pageStr, true)

                    //内部文件
                    GlobalData.mBookOutline.add(0, Item("    ", pageStr, name, page - 1, 1, true))

                }
                return 1
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            } finally {
                // Destroyed on every path, including early returns and exceptions.
                iterator.destroy()
            }
        }

        /**
         * 删除某个书签
         */
        @JvmStatic
        fun deleteBookMark(pdfCore: MuPDFCore?, name: String, page: Int): Int {
            // Here page is 0-based: page 4 matches a uri containing "#page=5". Only direct
            // children of the first top-level "My Bookmarks" node are searched, and only the first
            // child with the same title and that page text is deleted. GlobalData.mBookOutline is
            // not changed.
            if (pdfCore == null || page < 0 || page > pdfCore.countPages()) return -1
            val iterator: OutlineIterator
            try {
                iterator = pdfCore.doc.outlineIterator()
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            }
            try {
                //在根目录查询书签节点
                var myBook = false
                do {
                    val item = iterator.item()
                    if (item != null && "My Bookmarks" == item.title) {
                        myBook = true
                        break
                    }
                } while (iterator.next() >= 0)
                if (!myBook) return -1
                // down() moves to the folder's first child; a folder with no children leaves
                // nothing to match.
                if (iterator.down() < 0) return -1   //获取根目录下的节点
                val pageStr = "#page=" + (page + 1)
                do {
                    val item = iterator.item()
                    if (item != null && name == item.title && item.uri.contains(pageStr)) {
                        iterator.delete()
                        return 1
                    }
                } while (iterator.next() >= 0)
                return -1
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            } finally {
                iterator.destroy()
            }
        }

        /**
         * 更新
         */
        @JvmStatic
        fun updateBookMark(pdfCore: MuPDFCore?, name: String, updateName: String, page: Int): Int {
            // Same search and page convention as deleteBookMark. The title is set on the returned
            // item and written back with update(), so the uri stays as it was.
            if (pdfCore == null || page < 0 || page > pdfCore.countPages()) return -1
            val iterator: OutlineIterator
            try {
                iterator = pdfCore.doc.outlineIterator()
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            }
            try {
                //在根目录查询书签节点
                var myBook = false
                do {
                    val item = iterator.item()
                    if (item != null && "My Bookmarks" == item.title) {
                        myBook = true
                        break
                    }
                } while (iterator.next() >= 0)
                if (!myBook) return -1
                if (iterator.down() < 0) return -1     //获取根目录下的节点
                val pageStr = "#page=" + (page + 1)
                do {
                    val item2 = iterator.item()
                    if (item2 != null && name == item2.title && item2.uri.contains(pageStr)) {
                        item2.title = updateName
                        iterator.update(item2)
                        return 1
                    }
                } while (iterator.next() >= 0)
                return -1
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            } finally {
                iterator.destroy()
            }
        }

        /**
         * Reorders two bookmarks in the document's folder using the entries at srcIndex and
         * tarIndex of GlobalData.mBookOutline. Both must be valid indices, since these lookups sit
         * outside the try. item1 always comes from the lower index and item2 from the higher.
         */
        @JvmStatic
        fun changeBookMark(pdfCore: MuPDFCore?, srcIndex: Int, tarIndex: Int): Int {
            if (pdfCore == null) return -1
            var minIndex = -1
            var maxIndex = -1
            if (srcIndex < tarIndex) {
                minIndex = srcIndex
                maxIndex = tarIndex
            } else {
                minIndex = tarIndex
                maxIndex = srcIndex
            }
            val item1 = GlobalData.mBookOutline[minIndex]
            val item2 = GlobalData.mBookOutline[maxIndex]
            if (item1 == null || item2 == null) return -1
            val iterator: OutlineIterator
            try {
                iterator = pdfCore.doc.outlineIterator()
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            }
            try {
                //在根目录查询书签节点
                var myBook = false
                do {
                    val item = iterator.item()
                    if (item != null && "My Bookmarks" == item.title) {
                        myBook = true
                        break
                    }
                } while (iterator.next() >= 0)
                if (!myBook) return -1
                if (iterator.down() < 0) return -1
                val pageStr1 = "#page=" + (item1.page + 1)
                val pageStr2 = "#page=" + (item2.page + 1)
                val title1 = item1.title
                val title2 = item2.title
                // count records one edit per bookmark, and success needs exactly two. Example:
                // srcIndex 3, tarIndex 1 gives item1 = list[1] and item2 = list[3]; a copy of
                // item2 with the zoom suffix is inserted at item1's node and item2's node is
                // deleted. With srcIndex below tarIndex, item1 is deleted and reinserted after
                // item2 instead.
                var count = 0
                val data = iterator.item()
                // The first child is checked before the loop. When it is item1 and srcIndex is not
                // above tarIndex, it is deleted up front and counted.
                if (data != null && title1 == data.title && data.uri.contains(pageStr1) && srcIndex <= tarIndex) {
                    iterator.delete()
                    count++
                }
                do {
                    val item = iterator.item()
                    if (item != null && title1 == item.title && item.uri.contains(pageStr1)) {
                        if (srcIndex > tarIndex) {
                            iterator.insert(title2, "$pageStr2&zoom=0,1,1", true)
                        } else {
                            iterator.delete()
                            iterator.prev()
                        }
                        count++
                    } else if (item != null && title2 == item.title && item.uri.contains(pageStr2)) {
                        if (srcIndex > tarIndex) {
                            iterator.delete()
                        } else {
                            iterator.next()
                            iterator.insert(title1, "$pageStr1&zoom=0,1,1", true)
                        }
                        count++
                    }
                } while (count != 2 && iterator.next() >= 0)
                // With fewer than two edits -1 is returned, and any edit already made stays in the
                // document.
                return if (count == 2) 1 else -1
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            } finally {
                iterator.destroy()
            }
        }

        /**
         * Writes the open document over filePath with a rollback. The original is renamed in
         * place, so "/x/book.pdf" becomes "/x/book.pdf.tmp", then MyUtils.savePdf writes the new
         * file. On success the backup is deleted and the file's modification time is set to its
         * old value plus 1000 ms. On failure the new file is deleted and the backup is renamed
         * back.
         */
        @JvmStatic
        fun saveFile(muPDFCore: MuPDFCore?, filePath: String?): Int {
            if (muPDFCore == null || filePath == null) return -1
            try {
                // Read before the rename, because after it nothing exists at filePath.
                val dateModifiedBeforeSave = File(filePath).lastModified() + 1000
                FileUtils.rename(filePath, FileUtils.getFileName(filePath) + ".tmp")
                val result = MyUtils.savePdf(muPDFCore, filePath)
                if (result) {
                    FileUtils.delete("$filePath.tmp")
                    File(filePath).setLastModified(dateModifiedBeforeSave)
                    return 1
                } else {
                    FileUtils.delete(filePath)
                    FileUtils.rename("$filePath.tmp", FileUtils.getFileName(filePath))
                    return -1
                }
            } catch (e: Exception) {
                // An exception from any step returns -1 without restoring the backup.
                e.printStackTrace()
            }
            return -1
        }

    }

}
