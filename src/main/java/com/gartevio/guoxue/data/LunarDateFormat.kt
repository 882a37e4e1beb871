/*
 * Turns lunar month and day numbers into Chinese names and returns an empty string for any
 * out-of-range input.
 */
package com.gartevio.guoxue.data

object LunarDateFormat {
    private val months = listOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val dayOnes = listOf("十", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    fun monthName(month: Int): String {
        if (month !in 1..12) return ""
        return "${months[month - 1]}月"
    }

    fun dayName(day: Int): String {
        if (day !in 1..30) return ""
        return when {
            // day % 10 picks the digit, and index 0 holds 十, so 10 becomes 初十 and 25 becomes 廿五.
            day in 1..10 -> "初${dayOnes[day % 10]}"
            day == 20 -> "二十"
            day == 30 -> "三十"
            day in 11..19 -> "十${dayOnes[day % 10]}"
            else -> "廿${dayOnes[day % 10]}"
        }
    }
}
