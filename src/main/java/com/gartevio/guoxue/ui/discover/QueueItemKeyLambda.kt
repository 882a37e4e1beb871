/*
 * Builds the lazy-list key for row i by passing i and items[i] to key.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OvVideoItem

internal class QueueItemKeyLambda(
    private val key: (Int, OvVideoItem) -> Any?,
    private val items: List<OvVideoItem>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key.invoke(i, items[i])
}
