/*
 * Stores each incoming string in the shared map, and any variant other than 0 or 1 writes
 * show_rishi.
 */
package com.gartevio.guoxue.ui.paipan

// Writes an edited text field into the parameter map; variant selects the key
class ZhongShenLiuYearSetter(private val paramMap: MutableMap<String, String>, private val variant: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when (variant) {
            0 -> { paramMap["zhong_shen"] = value }
            // Only this key passes through take before it is stored.
            1 -> { paramMap["liu_year"] = value.take(4) }
            else -> { paramMap["show_rishi"] = value }
        }
    }
}
