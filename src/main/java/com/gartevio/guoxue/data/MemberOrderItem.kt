/*
 * Membership order record; every field defaults to zero or empty, so any subset can be supplied,
 * and the amount is a Long.
 */
package com.gartevio.guoxue.data

data class MemberOrderItem(
    val order_no: String = "", val meal_id: Int = 0, val level: String = "", val duration_days: Int = 0,
    val paid_at: String = "", val created_at: String = "", val sku: String = "", val name: String = "",
    val status: String = "", val amount_fen: Long = 0, val channel: String = "",
) {
    val orderNo: String get() = order_no
    val amountFen: Long get() = amount_fen
    val paidAt: String get() = paid_at
    val createdAt: String get() = created_at
}
