/*
 * Loads shop home data into Compose states. The spinner shows only when nothing is cached, and a
 * failed refresh keeps the old data without raising the error flag.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

internal suspend fun ShopHomeLoadCoroutine(
    repo: ShopRepository,
    error: MutableState<Boolean>,
    data: MutableState<ShopHomeData?>,
    loading: MutableState<Boolean>
) {
    error.value = false
    if (data.value == null) {
        loading.value = true
    }
    val r = repo.call(
        repo.api::getHome
    )
    if (r.isSuccess) {
        data.value = r.data
        ShopStateHolder.homeCache = r.data
    } else if (data.value == null) {
        error.value = true
    }
    loading.value = false
}
