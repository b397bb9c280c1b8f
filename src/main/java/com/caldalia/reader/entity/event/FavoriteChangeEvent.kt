package com.caldalia.reader.entity.event

//更新收藏
class FavoriteChangeEvent
