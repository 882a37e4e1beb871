/*
 * Removes ShopSearchHistoryStore.keywordKey from the preferences being edited; every other key
 * stays.
 */
package com.gartevio.guoxue.shop

internal suspend fun androidx.datastore.preferences.core.MutablePreferences.shopSearchHistoryClearCoroutine() {
    remove(ShopSearchHistoryStore.KEY)
}
