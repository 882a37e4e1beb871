/*
 * Declares one preferences DataStore per process on Context, stored under the name
 * gx_shop_search_history, which ShopSearchHistoryStore reads and edits.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.shopSearchHistoryDataStore: DataStore<Preferences> by preferencesDataStore(name = "gx_shop_search_history")
