/*
 * Carries an order's payment result, and only the exact lowercase status "paid" counts as paid.
 */
package com.gartevio.guoxue.data

data class MemberOrderStatusData(
    val order_no: String = "",
    val status: String = "",
    val amount_fen: Long = 0,
    val paid_at: String = "",
    val member: MemberOrderMember? = null
) {
    val isPaid: Boolean get() = status == "paid"
}
