package com.caldalia.reader.entity.server

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 搜索pdf文本信息所需的列表项数据
 */
data class SearchPdfTxtData (
    var type: Int,  //所在项的类型 0-标题 1-已有数据 2-正在搜索 3-未识别文字(有按钮) 4-OCR识别 5-识别中 6-升级VIP 7-提示未成功 8-PDF权限未授权
    var page: Int,      //-1-文档信息
    var sum: Int,
    var index: Int,
    var content: String,
    override var itemType: Int
): MultiItemEntity
