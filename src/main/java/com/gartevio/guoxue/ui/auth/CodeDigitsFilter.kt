/*
 * Wraps a text callback, forwarding digit-only input capped by the variant.
 */
package com.gartevio.guoxue.ui.auth

/** 仅保留数字：0 截取前 6 位，其余截取前 11 位。 */
class CodeDigitsFilter(
    val callback: (String) -> Unit,
    val variant: Int,
) : (String) -> Unit {
    override fun invoke(raw: String) {
        val out = when (variant) {
            // Example: "12a34567" gives "123456".
            0 -> raw.filter { it.isDigit() }.take(6)
            else -> raw.filter { it.isDigit() }.take(11)
        }
        callback(out)
    }
}
