/*
 * Wraps a text callback so input is trimmed or digit-filtered before it is forwarded.
 */
package com.gartevio.guoxue.ui.auth

/** 输入过滤：0 截取前 20 个字符，1 仅保留数字并截取前 6 位，其余原样传递。 */
class AuthTextFilter(
    val callback: (String) -> Unit,
    val variant: Int,
) : (String) -> Unit {
    override fun invoke(raw: String) {
        val out = when (variant) {
            0 -> raw.take(20)
            // Example: "a1b2c3d4e5f6g7" becomes "123456".
            1 -> raw.filter { it.isDigit() }.take(6)
            else -> raw
        }
        callback(out)
    }
}
