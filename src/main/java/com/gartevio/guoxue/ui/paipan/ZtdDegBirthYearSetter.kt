/*
 * Variant 0 targets ztd_deg and any other variant targets birth_year, and both values go through
 * i4.q_2.N0.
 */
package com.gartevio.guoxue.ui.paipan

// Writes an edited text field into the parameter map; variant selects the key
class ZtdDegBirthYearSetter(private val paramMap: MutableMap<String, String>, private val variant: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when (variant) {
            // This uses argument 3, where birth_year uses 4.
            0 -> { paramMap["ztd_deg"] = i4.q_2.N0(3, value) }
            else -> { paramMap["birth_year"] = i4.q_2.N0(4, value) }
        }
    }
}
