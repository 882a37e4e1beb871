/*
 * A two-argument function whose behaviour is fixed by mode at construction; arguments are cast
 * unchecked, so wrong types throw ClassCastException.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziHepanItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * 共用的二元函数:
 *  - mode 0:合盘列表的 key,取条目 id,缺省为 "hp_序号";
 *  - 其他:保留已找到的 ThreadContextElement,否则取当前元素(若是)。
 */
class KeyedValueSelector(private val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (mode) {
        0 -> {
            val index = first as Int
            val item = second as BaziHepanItem
            // Example: index 3 with a null id gives the key "hp_3".
            item.id ?: "hp_$index"
        }
        else -> {
            val found = first as ThreadContextElement<*>?
            val element = second as CoroutineContext.Element
            // Once found is non-null it is returned unchanged, so over repeated calls the first
            // ThreadContextElement wins.
            found ?: element as? ThreadContextElement<*>
        }
    }
}
