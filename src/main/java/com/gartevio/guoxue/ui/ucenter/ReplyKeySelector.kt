/*
 * Maps an index to key(items[index]); indexes outside items throw.
 */
package com.gartevio.guoxue.ui.ucenter

/** 按下标返回列表项的 key。 */
class ReplyKeySelector<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
