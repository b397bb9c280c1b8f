package com.caldalia.reader.entity.server

/**
 * 插入空白页的页数
 */
class InsertBlankData (
    var page: Int,
    var size: Int,
    var position: Int   //0-在前插入 1-在后插入
)
