/*
 * Maps a string's first character to an index letter for an alphabet rail. ASCII letters map to
 * their uppercase form. Other characters are looked up by their two-byte GBK code against
 * ascending range starts. Anything that fits neither path falls back to "#".
 */
package com.gartevio.guoxue.data

import java.nio.charset.Charset

object ChineseInitialUtil {

    /** 字母导轨候选；# 为无法归类时的兜底区。 */
    val RAIL_LETTERS: List<String> =
        listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")

    /**
     * This is null when the runtime lacks GBK, so every non-ASCII character then maps to "#".
     */
    private val gbk: Charset? = runCatching { Charset.forName("GBK") }.getOrNull()

    /** GBK 区位码区间起始点（常用汉字拼音首字母）。 */
    private val TABLE: List<Pair<String, Int>> = listOf(
        "A" to 45217, "B" to 45253, "C" to 45761, "D" to 46318, "E" to 46826,
        "F" to 47010, "G" to 47297, "H" to 47614, "J" to 48119, "K" to 49062,
        "L" to 49324, "M" to 49896, "N" to 50371, "O" to 50614, "P" to 50622,
        "Q" to 50906, "R" to 51387, "S" to 51446, "T" to 52218, "W" to 52698,
        "X" to 52980, "Y" to 53689, "Z" to 54481,
    )

    /** GBK 区位码查表的上限。 */
    private const val TABLE_END = 55289

    fun indexLetterOf(source: String): String {
        val ch = source.firstOrNull() ?: return "#"
        // For example, "b" gives "B" and "7" gives "#".
        if (ch.code < 128) {
            return if (ch.isLetter()) ch.uppercaseChar().toString() else "#"
        }
        val cs = gbk ?: return "#"
        val bytes = ch.toString().toByteArray(cs)
        if (bytes.size != 2) return "#"
        val area = ((bytes[0].toInt() and 0xFF) shl 8) or (bytes[1].toInt() and 0xFF)
        if (area < TABLE[0].second || area > TABLE_END) return "#"
        var letter = "#"
        // The loop keeps the last start not above area, so TABLE must stay in ascending order.
        for ((L, start) in TABLE) {
            if (area >= start) letter = L
        }
        return letter
    }
}
