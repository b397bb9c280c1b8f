package com.caldalia.reader.entity.server

import java.io.Serializable

/**
 * PDF拆分规则的数据
 */
data class SplitItemData(
    var title: String,
    var type: Int,
    var img: Int,
    var start: Int,
    var end: Int    //-1-长度标志 -100-输入文字 其余用于记录类型位置
): Serializable
