package com.gartevio.guoxue.data

/** 上传成功后的图片路径 + 图片尺寸。 */
data class ChatImageUploaded(val path: String = "", val w: Int = 0, val h: Int = 0)
