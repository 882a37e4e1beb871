/*
 * Maps a list index to the content type produced for the item at that index; an index outside
 * items throws.
 */
package com.gartevio.guoxue.ui.live

internal class ContentTypeLookupLambda(
        private val contentType: Function1<Any?, Any?>,
        private val items: List<Any?>) : Function1<Int, Any?> {
    override operator fun invoke( index: Int): Any? {
        return contentType.invoke( items[index])
    }
}
