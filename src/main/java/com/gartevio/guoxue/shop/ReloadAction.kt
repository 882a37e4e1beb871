/*
 * No-argument callback that starts an address reload by launching LoadAddressesCoroutine in the
 * given scope with the repository, address, list and the loading and error states.
 */
package com.gartevio.guoxue.shop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ReloadAction(private val scope: CoroutineScope, private val repo: MallRepository, private val address: MallAddress, private val list: SnapshotStateList<MallAddress>, private val loading: MutableState<Boolean>, private val error: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        // Nothing prevents overlapping reloads: each call launches its own coroutine.
        scope.launch(block = LoadAddressesCoroutine(repo, address, scope, list, loading, error))
    }
}
