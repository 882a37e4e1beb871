/*
 * Loads chat history once through the client and merges it into the client's shared message state.
 * run fetches first, then discards the result if it is stale or failed. It converts rows into
 * ChatMessage2, dropping rows without an id or any content, then filters gift messages. Kept ids
 * are added to client.seenIds under its lock before stateFlow is updated, so later filtering
 * treats them as already shown.
 */
package com.gartevio.guoxue.data

import kotlinx.coroutines.flow.update

class LiveChatHistoryFiller(private val client: LiveChatClient, private val gen: Long, private val me: String) {
    suspend fun run() {
        val result = client.fetchHistory()
        // This is checked after the fetch returns: if the client reports a history load, or its
        // generation no longer equals gen, the result is dropped.
        if (client.isLoadingHistory()) return
        if (gen != client.currentGen()) return
        if (!result.isSuccess) return
        val recent = (result.data as? ChatRecentData)?.list.orEmpty()
        val messages: List<ChatMessage2> = recent
            .mapNotNull { r ->
                val id = r.id?.trim()?.toString().orEmpty()
                if (id.isEmpty()) return@mapNotNull null
                val rawImg = ChatDisplayUtils.sanitizeImagePath(r.image)
                // An image-only row keeps its text as "[图片]", set below.
                if ((r.text.orEmpty().isEmpty()) && rawImg.isEmpty()) return@mapNotNull null
                val sender = r.sender?.trim()?.toString().orEmpty()
                val gift = ChatMessageUtil.parseSystemMessage(sender, r.gift)
                ChatMessage2(
                    id = id,
                    nick = ChatDisplayUtils.displayName(r.nick, sender),
                    text = r.text.orEmpty().ifEmpty { "[图片]" },
                    isMine = me.isNotEmpty() && sender == me,
                    imageUrl = rawImg,
                    width = if (rawImg.isNotEmpty()) ChatDisplayUtils.clampImageDim(r.w) else 0,
                    height = if (rawImg.isNotEmpty()) ChatDisplayUtils.clampImageDim(r.h) else 0,
                    emoji = if (rawImg.isEmpty() && gift == null) ChatMessageUtil.normalizeEmojiId(r.emoji) else "",
                    gift = gift,
                )
            }
        // 礼物消息只保留已显示过或通过档位过滤的，普通消息全部保留
        val keep = messages.filter { msg ->
            msg.gift == null ||
                synchronized(client.seenIds) { client.seenIds.contains(msg.id) } ||
                client.filter.allows(msg.gift!!.tier)
        }
        if (keep.isEmpty()) return

        synchronized(client.seenIds) { keep.forEach { client.seenIds.add(it.id) } }

        client.stateFlow.update { cur ->
            if (keep.isEmpty()) return@update cur
            val keepIds = keep.map { it.id }.toHashSet()
            // This merges history at the position of the first current message it shares. For
            // example, cur [a,b,c] with keep [b,x] gives insertIdx 1 and the result [a,b,x,c]. If
            // nothing is shared, the history goes above all current items.
            val insertIdx = cur.indexOfFirst { it.id in keepIds }
            val above = cur.filterIndexed { index, item -> item.id !in keepIds && insertIdx >= 0 && index < insertIdx }
            val below = cur.filterIndexed { index, item -> item.id !in keepIds && (insertIdx < 0 || index >= insertIdx) }
            val byId = cur.associateBy { it.id }
            // An existing instance is reused for an id that is already shown, and takeLast keeps
            // the newest 200.
            val merged = keep.distinctBy { it.id }.map { kept -> byId[kept.id] ?: kept }
            (above + merged + below).takeLast(200)
        }
    }
}
