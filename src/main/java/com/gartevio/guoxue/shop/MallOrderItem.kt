/*
 * Holds one product line of a mall order; every field has a default, so it can be built with no
 * arguments.
 */
package com.gartevio.guoxue.shop

data class MallOrderItem(
    val hid: Int = 0,
    @com.google.gson.annotations.SerializedName("model_id") val modelId: Int = 0,
    val title: String = "",
    val thumbnail: String = "",
    @com.google.gson.annotations.SerializedName("model_name") val modelName: String = "",
    val unit: String = "",
    val price: Double = 0.0,
    val num: Int = 0
) {
    val image: String get() = thumbnail
    val spec: String get() = modelName
    val quantity: Int get() = num
}
