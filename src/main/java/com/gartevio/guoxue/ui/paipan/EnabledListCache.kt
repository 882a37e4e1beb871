/*
 * Holds the stored list of enabled relation keys, mirrored in Compose state so the relations page
 * redraws when a switch changes it. perform drops the in-memory copy, so the next read goes back to
 * preferences (after a reset).
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.data.BaziPrefs

object EnabledListCache : PaipanEventHandler {
    private val cache = mutableStateOf<List<String>?>(null)

    fun loadEnabled(): List<String> = cache.value ?: BaziPrefs.getRelationList()

    fun saveEnabled(list: List<String>) {
        BaziPrefs.saveRelationList(list)
        cache.value = list
    }

    override fun perform() {
        cache.value = null
    }
}
