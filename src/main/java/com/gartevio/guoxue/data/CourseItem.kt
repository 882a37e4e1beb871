/*
 * One item on a live room's shelf: a course, offline course, goods or coupon, with its prices, the
 * teacher's explaining state and, for coupons, the user's claim state. res_type/res_id name the
 * resource the item opens.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class CourseItem(
    val id: Int = 0,
    val type: String = "",
    @SerializedName("res_type") val resType: String = "",
    @SerializedName("res_id") val resId: Int = 0,
    val title: String = "",
    val cover: String = "",
    val price: Double = 0.0,
    @SerializedName("original_price") val originalPrice: Double = 0.0,
    /** 1 = 讲解中 */
    @SerializedName("explain_status") val explainStatus: Int = 0,
    @SerializedName("claim_state") val claimState: String = "",
)
