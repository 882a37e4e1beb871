/*
 * Holds one course plan with its id, title, prices, free flag and status; prices are strings that
 * default to "0.00".
 */
package com.gartevio.guoxue.data

data class MyCoursePlan(
    val id: Int = 0,
    val title: String = "",
    val price: String = "0.00",
    val origin_price: String = "0.00",
    val is_free: Int = 0,
    val status: String = ""
)
