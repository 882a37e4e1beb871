/*
 * Acts as a one-argument selection callback that writes each chosen string into the caller's
 * shared map, replacing any earlier value under that key.
 */
package com.gartevio.guoxue.ui.paipan

/**
 * 把选中的值写入 params：[variant] 为 0 时写 pan_shi，其余写 qi_style。
 */
internal class PaipanParamSetter(
    private val params: MutableMap<String, String>,
    private val variant: Int
) : (String) -> Unit {
    override fun invoke(it: String ) {
        when (variant) {
            0 -> params["pan_shi"] = it
            else -> params["qi_style"] = it
        }
    }
}
