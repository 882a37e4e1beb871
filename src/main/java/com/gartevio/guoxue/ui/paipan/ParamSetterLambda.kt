/*
 * Callable setter: kind 0 stores each value under gua_up, and any other kind stores it under name,
 * replacing earlier entries.
 */
package com.gartevio.guoxue.ui.paipan

/** 把输入写入参数表：kind 为 0 时写 gua_up，否则写 name。 */
class ParamSetterLambda(private val target: MutableMap<String, String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        if (kind == 0) target["gua_up"] = value else target["name"] = value
    }
}
