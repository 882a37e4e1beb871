/*
 * Renders one course card in a rail as a fixed-width clickable column that holds a cover, a title
 * of up to two lines and a meta line. Tapping anywhere on the column passes the item to the open
 * callback.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.ui.theme.DensityScale

private class CourseCardItem(
    private val items: List<MingshiItem>,
    private val density: DensityScale,
    private val onOpen: Function1<MingshiItem, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    public override fun invoke(
      p1: LazyItemScope,
      p2: Int,
      p3: Composer,
      p4: Int
    ) {
      val item = items[p2]
      // The width, the corner value and the cover height all pass through density.toPxFloat, so
      // they scale together with the density setting.
      val cardModifier = Modifier.width(density.toPxFloat(150))
      // Keyed on both the callback and the item, so a recycled slot that shows another item gets a
      // new handler.
      val onClick = remember(onOpen, item) {
        { onOpen.invoke(item) }
      }
      Column(modifier = cardModifier.clickable(onClick = onClick)) {
        CourseCard(
          item,
          p2,
          density.toPxFloat(14),
          39f,
          Modifier.fillMaxWidth().height(density.toPxFloat(88)),
        )
        ItemTitle(item.title, 12.5f, 18.75f, 2, 8f)
        ItemMeta(item.meta, 0f)
      }
    }
  }
