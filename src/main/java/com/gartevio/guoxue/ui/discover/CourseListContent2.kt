/*
 * Fills a lazy list with catalog entries grouped two per row, followed by one footer. Each row's
 * key comes from a LambdaDispatcher and its content type from NoOpLambda, both applied to that
 * row's sublist. DiscoverSectionItem draws each row.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.LambdaDispatcher
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.DensityScale

private class CourseListContent2(
    private val itemsState: MutableState<List<ClassroomCatalogItem>>,
    private val theme: DensityScale,
    private val navigation: NavActions,
    private val selectedState: MutableState<NavDestination>,
    private val expandedState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    public override fun invoke(p1: LazyListScope) {
      // Five entries give rows of sizes 2, 2 and 1; an empty list gives no rows, leaving only the
      // footer.
      val sections = itemsState.value.chunked(size = 2)
      val keyOf = LambdaDispatcher(4)
      val contentTypeOf = NoOpLambda
      val sectionCount = sections.size
      val mappingFunction =   { index: Int ->
        keyOf.invoke(sections[index])
      } 
      val contentTypeLookup =   { index: Int ->
        contentTypeOf.invoke(sections[index])
      } 
      val sectionContent =  DiscoverSectionItem(sections, theme, navigation) 
      p1.items(
        count = sectionCount,
        key = mappingFunction,
        contentType = contentTypeLookup,
        itemContent = sectionContent,
      )
      // The footer is added after the rows, so it always sits last.
      p1.item {
        DiscoverFooter(selectedState, itemsState, expandedState)
      }
    }
  }
