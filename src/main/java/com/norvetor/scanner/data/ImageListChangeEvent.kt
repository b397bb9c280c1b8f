package com.norvetor.scanner.data

/**
 * 图片列表更改
 */
class ImageListChangeEvent
