/*
 * Maps a list index to the content type of that item, which is always null here.
 */
package com.gartevio.guoxue.offline

private class ContentTypeMapper(
    private val contentType: NullResultFunction,
    private val items: List<CacheTarget>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
