/*
 * Stores a string into map under a key fixed by kind; only kind 1 rewrites it first with
 * i4.q_2.N0(2, s).
 */
package com.gartevio.guoxue.ui.paipan

internal class FieldPutter(
    private val map: Y.s_2<String, String>,
    private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(s: String) {
        val padded = when (kind) {
            0 -> s
            1 -> i4.q_2.N0(2, s)
            else -> s
        }
        val key = when (kind) {
            0 -> "number"
            1 -> "ztd_min"
            else -> "zty"
        }
        map[key] = padded
    }
}
