/*
 * Fills a lazy list with one row per claim item through LazyListScope.items.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.dianji.MappingFunction
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

internal class LazyColumnContent(
     val items: List<ClaimItem>,
     val session: CouponClaimHandler,
     val scope: CoroutineScope,
     val index: Int,
     val navigator: NavActions,
     val onItemAction: () -> Unit,
     val selectedState: MutableState<ClaimItem?>
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {

        // The count, key mapper, content-type mapper and row renderer all get the same items list,
        // so index i means the same entry in each of them.
        p1.items(
            items.size,
            ItemKeyMapper2(MappingFunction(12), items),
            IndexedItemMapper2(NullResultFunction,items),
            ClaimItemRowContent(items, session, scope, index, navigator, onItemAction, selectedState)
        )
    }
}
