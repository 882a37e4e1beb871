/*
 * Works in one left-to-right pass. The returned ranges are in order, never overlap, and are
 * contiguous from index 0 to the last character kept.
 */
package com.gartevio.guoxue.dianji

/**
 * 把一段原文切成「句子」段：按中英文句末标点（。！？；!?;…）切分，
 * 连续标点归入所属句。返回每句在原文中的 [IntRange]（含标点）。
 * 末尾不以标点结束的部分为空白时忽略。
 */
object SentenceSplitter {

    private const val SENT_END = "。！？；!?;…"

    fun split(text: String): List<IntRange> {
        if (text.isBlank()) return emptyList()
        val out = mutableListOf<IntRange>()
        var start = 0
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (SENT_END.contains(c)) {
                var j = i + 1
                // Example: in "好！？嗯" the run ！？ stays with 好, giving 0..2 and then 3..3.
                while (j < text.length && SENT_END.contains(text[j])) j++
                if (j > start) out += start until j
                start = j
                i = j
            } else {
                i++
            }
        }
        if (start < text.length && text.substring(start).isNotBlank()) {
            out += start until text.length
        }
        return out
    }
}
