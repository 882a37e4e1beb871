/*
 * Maps an index to contentType(items[index]), which may be null; out-of-range indexes throw.
 */
package com.gartevio.guoxue.ui.ucenter

/** 返回 contentType 的选择器。 */
class ItemContentTypeSelector<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
