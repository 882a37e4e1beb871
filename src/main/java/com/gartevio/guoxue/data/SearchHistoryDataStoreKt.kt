/*
 * Declares one Preferences DataStore named gx_search_history that is reachable from any Context.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate caches its instance, so all Contexts share one DataStore; this must stay the only
 * DataStore declared for this name.
 */
val Context.searchHistoryDataStore: DataStore<Preferences> by preferencesDataStore(name = "gx_search_history")
