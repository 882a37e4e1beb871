package com.gartevio.guoxue.shop

import y3.b_2

/** 物流轨迹。 */
data class MallTracking(
    @b_2("order_id") val orderId: Int = 0,
    @b_2("com_name") val comName: String = "",
    val nu: String = "",
    @b_2("query_ok") val queryOk: Boolean = false,
    val state: String = "",
    @b_2("state_text") val stateText: String = "",
    val message: String = "",
    val nodes: List<TrackingNode> = emptyList(),
)
