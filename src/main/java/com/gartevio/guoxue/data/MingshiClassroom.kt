/*
 * Classroom listing with city, start date, seat counts, prices and cover, from which
 * remainingSeats is derived.
 */
package com.gartevio.guoxue.data

data class MingshiClassroom(
    val id: Int = 0,
    val title: String = "",
    val city: String = "",
    val start_date: String = "",
    val seats_total: Int = 0,         // 名额上限（0=未设上限）
    val student_num: Int = 0,         // 已占名额
    val price: String = "",           // 现价
    val origin_price: String = "",
    val cover_id: Int = 0,
    val venue: String = "",
    val cover: String = "",
    val summary: String = "",
) {
    val startDate: String get() = start_date

    /** 剩余名额（seats_total≤0 代表未设上限 → null）。 */
    val remainingSeats: Int?
        get() = if (seats_total <= 0) null else (seats_total - student_num).coerceAtLeast(0)
}
