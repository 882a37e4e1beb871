/*
 * Wraps a text callback, forwarding only the digit-filtered, length-capped input.
 */
package com.gartevio.guoxue.ui.auth

/** 仅保留数字，截取前 11 位。 */
class PhoneDigitsFilter(
    val callback: (String) -> Unit,
    val variant: Int,
) : (String) -> Unit {
    override fun invoke(raw: String) {
        val out = when (variant) {
            // Any variant gives the same output; "(12) 34-56" becomes "123456".
            0 -> raw.filter { it.isDigit() }.take(11)
            else -> raw.filter { it.isDigit() }.take(11)
        }
        callback(out)
    }
}
