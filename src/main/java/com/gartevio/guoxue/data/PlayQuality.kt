package com.gartevio.guoxue.data

// 清晰度
data class PlayQuality(
    val quality: String = "",   // 档位键
    val label: String = "",     // 显示名
    val url: String = "",
    val height: Int = 0
) {
}
