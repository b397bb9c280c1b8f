package com.caldalia.reader.entity.event

//保存完成之后需要转图数据
class PdfReadSaveConvertEvent
