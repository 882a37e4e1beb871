/*
 * Builds one address row: it is marked selected when its id equals the picked address id in
 * ShopStateHolder, and AddressRow receives pick, edit and delete callbacks remembered per key set.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

@Composable
fun AddressRowContent(
    address: MallAddress,
    nav: NavActions,
    scope: CoroutineScope,
    repo: MallRepository,
    list: SnapshotStateList<MallAddress>,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>
) {
    val selected = address.id == ShopStateHolder.pickedAddressId
    // Each callback object is remembered, so AddressRow gets the same instance across
    // recompositions until address or nav changes.
    val onPick = remember(address, nav) {
        InvoiceDismissAction(address, nav)
    }
    val onEdit = remember(address, nav) { NavigateAction(address, nav) }
    // Keyed only on scope, repo and address; list and the state holders are captured as-is.
    val onDelete = remember(scope, repo, address) { ReloadAction(scope, repo, address, list, loading, error) }
    AddressRow(
        address = address,
        selected = selected,
        onPick = onPick,
        onEdit = onEdit,
        onDelete = onDelete,
    )
}
