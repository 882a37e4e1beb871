/*
 * Renders one catalog entry as an interactive consult card in a lazy list. The card is highlighted
 * when the current selection equals the class destination built from this entry's id.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.nav.NavDestination

private class ConsultCategoryItem(
    private val items: List<ClassroomCatalogItem>,
    private val selected: NavDestination,
    private val onConsult: Function1<ClassroomCatalogItem, Unit>,
    private val onSelect: Function1<NavDestination, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    public override fun invoke(
      p1: LazyItemScope,
      p2: Int,
      p3: Composer,
      p4: Int
    ) {
      val c = items[p2]
      // The destination is built fresh on each call and compared with ==, so highlighting depends
      // on how NavDestination defines equality.
      val destination = NavDestination.ClassPublic(classId = c.id)
      CourseListContent.InteractiveCard(
        selected = selected == destination,
        composer = p3,
      ) {
        // The card content receives this same destination along with both callbacks.
        ConsultCardContent(c, onConsult, onSelect, destination)
      }
    }
  }
