/*
 * Index form of contentType: items[index] is still read, so an out-of-range index throws before
 * null returns.
 */
package com.gartevio.guoxue.ui.ucenter

// 列表内容类型的索引适配：取 items[index] 交给 contentType。
class ContentTypeLambda(
    private val contentType: NoContentTypeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
