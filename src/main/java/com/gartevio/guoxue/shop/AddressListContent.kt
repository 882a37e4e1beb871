/*
 * Builds the lazy-list body of an address screen: one row per entry in the shared address list,
 * then an optional empty-state row. The class is itself the LazyListScope lambda, so a lazy column
 * can take it directly as its content. The repository, scope and states it holds are passed
 * unchanged to each row's content lambda, which is where they are read or changed.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.ItemMapper
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList

class AddressListContent(
    private val addresses: SnapshotStateList<MallAddress>,
    private val context: android.content.Context,
    private val navigator: NavActions,
    private val scope: CoroutineScope,
    private val repo: MallRepository,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val errorState: androidx.compose.runtime.MutableState<Boolean>,
    private val expandedState: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedState: androidx.compose.runtime.MutableState<Boolean>,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>,
    private val showEmptyState: androidx.compose.runtime.MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val addressList = addresses
        // Count, keys and content types are all read from the same list instance, so each entry
        // gets exactly one row; the key for each index comes from KeyByIndexSelector.
        lazyColumn.items(
            count = addressList.size,
            key = KeyByIndexSelector(ItemMapper(2), addressList),
            contentType = ContentTypeByIndexSelector(NullKeySelector, addressList),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                OrderItemContentLambda(
                    addresses,
                    context,
                    navigator,
                    scope,
                    repo,
                    loadingState,
                    errorState,
                    expandedState,
                    selectedState,
                    dialogState
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
        // Checked apart from the list size, so whenever the flag is set the empty-state row is
        // added after the address rows, even if some addresses exist.
        if (showEmptyState.value) {
            lazyColumn.item(content = MallComposables.emptyStateContent)
        }
    }
}
