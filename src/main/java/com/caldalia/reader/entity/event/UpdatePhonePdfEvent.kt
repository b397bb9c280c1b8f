package com.caldalia.reader.entity.event

//信息更新
class UpdatePhonePdfEvent
