/*
 * Maps an index to contentType(items[index]), possibly null; out-of-range indexes throw.
 */
package com.gartevio.guoxue.ui.ucenter

/** 返回 content-type 的选择器。 */
class ReplyContentTypeSelector<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
