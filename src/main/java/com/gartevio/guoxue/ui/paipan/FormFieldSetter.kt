/*
 * Writes a form value into params: kind 0 sets "num_dong", and any other kind sets "difen",
 * replacing earlier values.
 */
package com.gartevio.guoxue.ui.paipan

class FormFieldSetter(
    private val params: MutableMap<String, String>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> params["num_dong"] = value
            else -> params["difen"] = value
        }
    }
}
