/*
 * A callback that writes each string to map under key "yao" plus index.
 */
package com.gartevio.guoxue.ui.paipan

class YaoInputCallback(val map: MutableMap<String, String>, val index: Int) : (String) -> Unit {
    override fun invoke(v: String) { map["yao$index"] = v }
}
