/*
 * Callback through which a list of file items is handed to UI code.
 */
package com.caldalia.reader.manager.file

import com.caldalia.reader.entity.server.FileItemData

interface FileOperationCallUI {
    fun callUI(oDatas: List<FileItemData>)
}
