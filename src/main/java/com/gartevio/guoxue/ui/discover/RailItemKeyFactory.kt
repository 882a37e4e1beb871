/*
 * Builds list keys such as rail-7-video-42-3 from rail id, item type, item id and position.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.Teacher

internal class RailItemKeyFactory(
    private val railConfig: Teacher,
) : (Int, MingshiItem) -> String {
    override fun invoke(
        index: Int,
        item: MingshiItem,
    ): String = "rail-${railConfig.id}-${item.type}-${item.id}-$index"
}
