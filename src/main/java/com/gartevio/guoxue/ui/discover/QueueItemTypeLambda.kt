/*
 * Content type lookup for queue rows, called with the same row index as the keys.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OvVideoItem

// All queue rows share one (null) content type
internal class QueueItemTypeLambda(
    private val items: List<OvVideoItem>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
