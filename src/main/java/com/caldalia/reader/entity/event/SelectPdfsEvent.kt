package com.caldalia.reader.entity.event

import com.caldalia.reader.entity.server.FileItemData

//更新选中
class SelectPdfsEvent(var selectDatas: ArrayList<FileItemData>)
