/*
 * Maps a list index to contentType of that element, always null.
 */
package com.gartevio.guoxue.ui.learn

internal class ContentTypeItemMapper(
    private val contentType: NullResultFunction,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
