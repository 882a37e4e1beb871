package com.gartevio.guoxue.shop

/**
 * 单条轨迹节点。
 *
 * @property status    状态
 * @property time      时间
 * @property context   轨迹内容
 * @property location  所在地点
 */
data class MallTrackingNode(
    val status: String = "",
    val time: String = "",
    val context: String = "",
    val location: String = ""
) {
    val desc: String get() = context
}
