/*
 * Stores an edited string under one of four map keys, and every variant above 2 falls to gua_add.
 */
package com.gartevio.guoxue.ui.paipan

// Writes an edited text field into the parameter map; variant selects the key
class JianYearSetter(private val paramMap: MutableMap<String, String>, private val variant: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when (variant) {
            // jian_year alone passes through take with 4.
            0 -> { paramMap["jian_year"] = value.take(4) }
            1 -> { paramMap["liu_month"] = value }
            2 -> { paramMap["event"] = value }
            else -> { paramMap["gua_add"] = value }
        }
    }
}
