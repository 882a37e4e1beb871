/*
 * Maps a list index to the key produced for the item at that index.
 */
package com.gartevio.guoxue.ui.live

internal class KeyLookupLambda(
        private val key: Function1<Any?, Any?>,
        private val items: List<Any?>) : Function1<Int, Any?> {
    override operator fun invoke( index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException before key runs.
        return key.invoke( items[index])
    }
}
