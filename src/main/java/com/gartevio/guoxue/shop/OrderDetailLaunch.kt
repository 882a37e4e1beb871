/*
 * Starts a fresh load of ShopStateHolder's current order detail in the given scope.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun launchOrderLoad(
    scope: CoroutineScope,
    repo: ShopRepository,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    detail: MutableState<MallOrderDetail?>,
): Job = scope.launch { OrderDetailLoadAction(repo, loading, error, detail) }
