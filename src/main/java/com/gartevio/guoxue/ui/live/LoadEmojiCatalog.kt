/*
 * Fetches emoji packs through LiveRepo.fetchLive, passing the current time. It flattens every
 * pack's items and publishes them into catalog as a map keyed by item id. It runs as a suspend
 * block; the scope argument is not used.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.EmojiItem
import com.gartevio.guoxue.data.EmojiPacksData
import com.gartevio.guoxue.data.LiveRepo
import kotlinx.coroutines.CoroutineScope

class LoadEmojiCatalog(private val catalog: MutableState<Map<String, EmojiItem>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = LiveRepo.fetchLive(System.currentTimeMillis())
        // On a failed result the catalog keeps its previous contents.
        if (result.isSuccess) {
            // Null data leads to an empty pack list, so the catalog becomes an empty map.
            val data = result.data as EmojiPacksData?
            val all = data?.packs ?: emptyList()
            val list = ArrayList<EmojiItem>()
            for (pack in all) {
                list.addAll(pack.items)
            }
            // Items without an id cannot be looked up, so they are left out of the catalog
            val filtered = ArrayList<EmojiItem>()
            for (item in list) {
                if (item.id.isBlank()) {
                    continue
                }
                filtered.add(item)
            }
            // associateBy keeps the last item for a repeated id, so a later pack overrides an
            // earlier one.
            val destination = filtered.associateBy { it.id }
            catalog.value = destination
        }
    }
}
