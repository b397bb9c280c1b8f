package com.caldalia.reader.entity.event

import com.luck.picture.lib.entity.LocalMedia

//添加文件
class ImgToPdfNewEvent(
    val type: Int,
    val localMedias: ArrayList<LocalMedia>
)
