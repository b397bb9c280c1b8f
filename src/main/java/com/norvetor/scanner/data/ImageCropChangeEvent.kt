package com.norvetor.scanner.data

/**
 * 图片裁剪状态更改
 */
class ImageCropChangeEvent
