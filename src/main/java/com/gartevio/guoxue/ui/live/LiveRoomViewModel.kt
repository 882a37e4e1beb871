/*
 * Holds the Compose snapshot state for a live room: emoji packs and gift configuration loaded
 * through LiveRepo, the chat session with its ready flag, and the gift fly-in animation state.
 * enqueueFly adds a gift to GiftQueue and signals a conflated channel. Several enqueues made
 * before anyone receives collapse into one signal, so one receive can stand for several queued
 * gifts.
 */
package com.gartevio.guoxue.ui.live

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.gartevio.guoxue.data.ChatGift
import com.gartevio.guoxue.data.ChatSession
import com.gartevio.guoxue.data.EmojiItem
import com.gartevio.guoxue.data.EmojiPack
import com.gartevio.guoxue.data.GiftConfig
import com.gartevio.guoxue.data.GiftConfigRequest
import com.gartevio.guoxue.data.GiftItem
import com.gartevio.guoxue.data.GiftQueue
import com.gartevio.guoxue.data.LiveRepo
import kotlinx.coroutines.channels.Channel

/** 直播间状态：表情包 / 礼物配置 / 聊天 / 礼物飞入队列与信号。沿用 SnapshotState 风格。 */
class LiveRoomViewModel(val scene: String, val id: Int) {

    var packs by mutableStateOf(emptyList<EmojiPack>())
        private set

    var gift by mutableStateOf(GiftConfig())
        private set

    var chat by mutableStateOf<ChatSession?>(null)

    /** 聊天是否已就绪 */
    var chatReady by mutableStateOf(false)

    /** 飞入动画序号 */
    var flySeq by mutableStateOf(0)

    /** 当前正在飞入的礼物 */
    var flying by mutableStateOf<ChatGift?>(null)

    val queue = GiftQueue()
    val flySignal = Channel<Unit>(Channel.CONFLATED)   // 礼物入队时发送的飞入信号

    /** 将礼物加入飞入队列并发送飞入信号 */
    fun enqueueFly(gift: ChatGift) {
        queue.enqueue(gift)
        flySignal.trySend(Unit)
    }

    /** 重新加载信号 */
    val reloadSignal = Channel<Unit>(Channel.CONFLATED)

    fun giftIconUrl(giftId: Int): String {
        val g = gift.findGift(giftId) ?: return ""
        // webp unless it is blank, otherwise png; an empty string when the id is unknown.
        return (if (g.webp.isBlank()) g.png else g.webp) ?: ""
    }

    suspend fun loadPacks() {
        val r = LiveRepo.getLiveDetail(System.currentTimeMillis())
        // On failure the previous packs are kept; null data produces an empty list.
        if (r.isSuccess) {
            // 只保留至少含一个名称非空表情的包
            packs = r.data?.packs.orEmpty().filter {
                it.items.any { e -> e.name.isNotBlank() }
            }
        }
    }

    suspend fun loadGift() {
        val r = LiveRepo.request(GiftConfigRequest(id, scene, null))
        // A failed request leaves gift unchanged, while a success with null data resets it to a
        // default GiftConfig.
        if (r.isSuccess) {
            val g = r.data ?: GiftConfig()
            gift = g
        }
    }

    fun packs(): List<EmojiPack> = packs
    fun gift(): GiftConfig = gift
    val isChatReady: Boolean get() = chatReady
    fun currentTip(): ChatGift? = flying
    fun tipSeq(): Int = flySeq

    @JvmName("bindChat")
    fun setChat(c: ChatSession) { chat = c }

    @JvmName("bindChatReady")
    fun setChatReady(ready: Boolean) { chatReady = ready }

    @JvmName("showFlying")
    fun setFlying(g: ChatGift?) { flying = g }

    suspend fun loadGiftConfig() = LiveInteractPollJob(true, this).run()

    suspend fun loadEmojiPacks() = LiveInteractActiveJob(true, this).run()

    suspend fun runTipQueue() = ChatQueuePlaybackJob(true, this).run()

    /** 聊天区的礼物消息进入飞入队列。 */
    suspend fun observeTips(chat: ChatSession) {
        chat.messageFlow()?.collect { enqueueFly(it) }
    }

    /** 收到表情包里没有的表情时重新拉取表情包。 */
    suspend fun observeEmojis(chat: ChatSession) {
        chat.messages.collect { list ->
            val known = packs.flatMap { it.items }.map { it.id }.toSet()
            if (list.any { it.emoji.isNotEmpty() && it.emoji !in known }) loadPacks()
        }
    }

    fun sendEmoji(emoji: EmojiItem) {
        chat?.sendEmoji(emoji.id)
    }

    /** 下单并支付一个礼物；确认已付时返回 true（订单由服务端确认，未付则为 false）。 */
    suspend fun payTip(activity: Activity, gift: GiftItem, channel: String): Boolean {
        var paid = false
        GiftOrderCoroutine.submitGiftOrder(this, gift, activity, activity, { paid = true }, mutableStateOf(channel), mutableStateOf(true))
        return paid
    }
}
