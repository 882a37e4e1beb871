package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/** 物流轨迹。 */
data class MallTracking(
    @SerializedName("order_id") val orderId: Int = 0,
    @SerializedName("com_name") val comName: String = "",
    val nu: String = "",
    @SerializedName("query_ok") val queryOk: Boolean = false,
    val state: String = "",
    @SerializedName("state_text") val stateText: String = "",
    val message: String = "",
    val nodes: List<MallTrackingNode> = emptyList(),
) {
    /** The names the logistics page reads: state text, carrier, tracking number, non-empty nodes. */
    val status: String? get() = stateText.ifBlank { null }
    val deliveryCompanyName: String? get() = comName
    val expressSerialNumber: String? get() = nu
    val cleanTrackList: List<MallTrackingNode> get() = nodes.filter { it.context.isNotBlank() || it.time.isNotBlank() }
    val hasTrack: Boolean get() = cleanTrackList.isNotEmpty()
}
