/*
 * Renders the address at an index as a swipe-to-delete row, where swiping only records the address
 * in delTarget and sends no request; the row body gets its own callbacks from AddressRowContent.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.AddressItemContent(
    index: Int,
    items: List<MallAddress>,
    delTarget: MutableState<MallAddress?>,
    nav: NavActions,
    scope: CoroutineScope,
    repo: MallRepository,
    list: SnapshotStateList<MallAddress>,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>
) {
    // index must lie within items, or this throws.
    val address = items[index]
    // Keyed on address alone, so the delTarget captured at first composition stays in use for that
    // address.
    val setDeleteTarget = remember(address) {
        SetDeleteTargetAction(address, delTarget)
    }
    SwipeToDeleteRow(
        onDelete = setDeleteTarget,
        content = {
            AddressRowContent(address, nav, scope, repo, list, loading, error)
        }
    )
}
