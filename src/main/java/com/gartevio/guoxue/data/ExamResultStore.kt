/*
 * Context extension giving one Preferences DataStore, stored under the name gx_exam_last_result.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.examResultDataStore: DataStore<Preferences> by preferencesDataStore("gx_exam_last_result")
