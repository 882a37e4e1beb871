/*
 * Variant 0 targets ztd_deg and any other variant targets birth_year, and both values go through
 * take.
 */
package com.gartevio.guoxue.ui.paipan

// Writes an edited text field into the parameter map; variant selects the key
class ZtdDegBirthYearSetter(private val paramMap: MutableMap<String, String>, private val variant: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when (variant) {
            // This uses argument 3, where birth_year uses 4.
            0 -> { paramMap["ztd_deg"] = value.take(3) }
            else -> { paramMap["birth_year"] = value.take(4) }
        }
    }
}
