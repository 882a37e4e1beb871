/*
 * Holds one dayun step decoded by Gson, with SerializedName mapping the snake_case keys. Every
 * field is nullable, so a key missing from the JSON leaves that field null. getDisplayTimes builds
 * two display lines from timeGongli and timeHour.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziDayunStep(
    val dayun: String? = null,
    @SerializedName("dayun_jieqi")
    val dayunJieqi: BaziJieqi? = null,
    @SerializedName("time_gongli")
    val timeGongli: String? = null,
    /** 接口 JSON 键 time_longli */
    @SerializedName("time_longli")
    val timeLongli: String? = null,
    @SerializedName("time_hour")
    val timeHour: String? = null,
    @SerializedName("time_sui")
    val timeSui: Int? = null,
    val shensha: List<String>? = null,
    val start: Int? = null,
    val ten: List<BaziTenItem>? = null,
    val end: Int? = null,
) {
    /** 拆分公历时间，返回两行显示文本；不足三段时原样返回公历时间与时辰。 */
    fun getDisplayTimes(): Pair<String, String> {
        val gongli = timeGongli ?: ""
        val parts = gongli.split(*charArrayOf()).filter { !it.isEmpty() }
        // A null or blank timeGongli filters down to no pieces, so it takes this fallback, and a
        // null timeHour becomes empty.
        if (parts.size < 3) return gongli to (timeHour ?: "")
        // A four-character first piece such as "2023" shrinks to "23", while a one-character piece
        // is kept whole.
        val y2 = if (parts[0].length >= 2) parts[0].takeLast(2) else parts[0]
        val line1 = y2 + "" + parts[1] + ""
        // Only the text before the first '|' is kept, so "ab|cd" gives "ab", and text with no '|'
        // is used in full.
        val longliLines = (timeHour ?: "").substringBefore('|')
        val line2 = parts[2] + "" + longliLines + ""
        return line1 to line2
    }
}
