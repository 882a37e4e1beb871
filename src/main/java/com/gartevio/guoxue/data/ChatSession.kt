/*
 * One live room's chat over the IM SDK (reached through app/im's ImSdkWrapper). connect(context)
 * waits for any earlier teardown, fetches an IM token for the room, initialises and logs in to the
 * SDK, joins the room's group and fills the recent history; disconnect() tears it down again
 * (leave group, log out, unInit). Group messages arrive through GroupMessageListener: text, image
 * and emoji messages join [messages]; gift orders from the system sender go to [messageFlow] and
 * other control messages to [signalFlow]. A class live lesson keys the room by task id, an open
 * live room by video id.
 */
package com.gartevio.guoxue.data

import android.content.Context
import app.im.ImSdkWrapper
import com.aliyun.im.AliVCIMInterface
import com.aliyun.im.interaction.ImAuth
import com.aliyun.im.interaction.ImJoinGroupReq
import com.aliyun.im.interaction.ImLoginReq
import com.aliyun.im.interaction.ImMessage
import com.aliyun.im.interaction.ImSdkConfig
import com.aliyun.im.interaction.ImSendMessageToGroupReq
import com.aliyun.im.interaction.ImSdkValueCallback
import com.aliyun.im.interaction.ImSendMessageToGroupRsp
import com.aliyun.im.interaction.ImUser
import com.gartevio.guoxue.net.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

/** The class live lesson's name for the same chat. */
typealias LiveChatClient = ChatSession

/**
 * 直播间聊天会话。
 *
 * @param roomId 小班直播为 task id,公开直播([open])为 video id
 * @param selfName 自己的昵称
 */
class ChatSession(
    val roomId: Int,
    val selfName: String,
    val scope: CoroutineScope,
    val open: Boolean = false,
) {
    /**
     * Single source of the connection state. connection is a read-only view of it, and loginState
     * is the same mutable instance.
     */
    val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    val connection: StateFlow<ConnectionState> get() = connectionState
    /** Login failures are reported through the same state. */
    val loginState: MutableStateFlow<ConnectionState> get() = connectionState

    /** 消息列表(最新在后,最多 200 条)。 */
    val messages = MutableStateFlow<List<ChatMessage2>>(emptyList())
    /**
     * Alias of messages, with the same instance.
     */
    val stateFlow: MutableStateFlow<List<ChatMessage2>> get() = messages

    /**
     * There is no replay. A gift emitted while nothing collects is lost, and once 16 are queued
     * for a slow collector tryEmit fails and the gift is dropped; it is still in messages.
     */
    private val gifts = MutableSharedFlow<ChatGift>(extraBufferCapacity = 16)
    /**
     * Same rules as gifts, with room for 4.
     */
    private val signals = MutableSharedFlow<Int>(extraBufferCapacity = 4)

    /** Ids already shown, so history and live messages never show one twice. */
    val seenIds: MutableSet<String> = HashSet()
    val filter = GiftTierFilter()

    /**
     * Only close() sets this, and nothing resets it, so a closed session ignores connects, group
     * messages and error reports.
     */
    var isReleased = false
        private set
    val isClosed: Boolean get() = isReleased
    /**
     * True from connect() until disconnect() or a failed token fetch. It blocks a second connect
     * and lets late callbacks see that the session has stopped.
     */
    var isStarted = false
        private set
    var retryCount = 0
    var generation = 0
    var joinRetryCount = 0

    private var appContext: Context? = null
    private var engine: AliVCIMInterface? = null
    private var token: ImTokenData? = null
    private var listener: GroupMessageListener? = null
    /**
     * Teardown job of the last disconnect. It is kept so that a later start can wait for it.
     */
    private var pendingRelease: Job? = null
    /**
     * Each join bumps this. A history load started for an older join can compare its generation
     * with currentGen() and find it stale.
     */
    private var historyGen = 0L
    private var loadingHistory = false

    /** 连接(界面 ON_START):未登录时只标记 NotLoggedIn。 */
    fun connect(context: Context) {
        // After close() this does nothing at all.
        if (isReleased) return
        // The application context is stored even when the login check below fails, so a later
        // connect() has it.
        appContext = context.applicationContext
        if (!com.gartevio.guoxue.net.AuthStore.isLoggedIn()) {
            connectionState.value = ConnectionState.NotLoggedIn
            return
        }
        scope.launch(block = LiveChatStartCoroutine(pendingRelease, this))
    }

    /** 实际连接:取 token,初始化并登录 SDK;登录成功后入群。 */
    fun connect() {
        // Without an earlier connect(context) there is no context, and this returns without any
        // change.
        val ctx = appContext ?: return
        if (isReleased || isStarted) return
        // Set before the launch, so a second call during the token fetch returns early.
        isStarted = true
        connectionState.value = ConnectionState.Connecting
        scope.launch {
            val result = fetchImToken()
            val data = result.data
            // Checked again after the suspending fetch. A disconnect or close during the fetch
            // drops the token without touching the SDK.
            if (!isStarted || isReleased) return@launch
            // A failure clears isStarted so a later connect can try again. A blank server message
            // is replaced by the fallback text.
            if (!result.isSuccess || data == null || !data.isComplete()) {
                isStarted = false
                connectionState.value = ConnectionState.Failed(result.msg.ifBlank { "聊天暂不可用" })
                return@launch
            }
            token = data
            // The engine is a process-wide singleton, and it is initialised and given a new SDK
            // listener on each connect.
            val eng: AliVCIMInterface = ImSdkWrapper.SingletonHolder.instance
            engine = eng
            eng.init(ctx, ImSdkConfig(data.app_id, data.app_sign))
            eng.addSdkListener(LiveChatSdkListener(this@ChatSession))
            val auth = ImAuth(data.auth.nonce, data.auth.timestamp, data.auth.role, data.app_token)
            eng.login(ImLoginReq(ImUser(data.auth.userId, selfName, "", ""), auth), LiveChatLoginCallback(this@ChatSession))
        }
    }

    fun onLoginSuccess() {
        // Returns silently when the engine or group id is gone, or when the session was stopped in
        // the meantime.
        val eng = engine ?: return
        val gid = token?.group_id ?: return
        if (isReleased || !isStarted) return
        val l = GroupMessageListener(this)
        listener = l
        // The listener is registered before the join request is sent, so it is in place once group
        // messages can arrive.
        eng.messageManager.addMessageListener(l)
        eng.groupManager.joinGroup(ImJoinGroupReq(gid), JoinGroupCallback(this))
    }

    /** 入群成功:补最近聊天记录。 */
    fun onJoined() {
        val me = token?.auth?.userId.orEmpty()
        // Example: two joins in a row give generations 1 and 2, and the first loader then sees
        // currentGen() return 2, not its own 1.
        val gen = ++historyGen
        scope.launch { LiveChatHistoryFiller(this@ChatSession, gen, me).run() }
    }

    /**
     * A reconnect of the SDK refills history the same way; ids already in seenIds are not appended
     * again.
     */
    fun onReconnected() = onJoined()

    suspend fun reconnect() {
        // The teardown that disconnect launches is awaited before starting again. connect() reuses
        // the stored context and skips the login check that connect(context) does.
        disconnect()
        pendingRelease?.join()
        connect()
    }

    /** 断开(界面 ON_STOP):退群、登出、反初始化。 */
    fun disconnect() {
        // A second call, or a call before any connect, does nothing.
        if (!isStarted) return
        isStarted = false
        val eng = engine
        // The listener is removed first, so no group message reaches this session while it is torn
        // down.
        listener?.let { eng?.messageManager?.removeMessageListener(it) }
        listener = null
        if (!isReleased) connectionState.value = ConnectionState.Idle
        if (eng != null) {
            // The room's scope is cancelled as it leaves, right after close(): the teardown must still run.
            pendingRelease = scope.launch(NonCancellable, block = LiveChatReleaseCoroutine(token?.group_id.orEmpty(), this, eng))
        }
        // With the engine cleared, post drops sends and sendImage reports false.
        engine = null
    }

    /** 离开直播间:断开并不再接受任何回调。 */
    fun close() {
        disconnect()
        // Set after disconnect(), which returns early only when the session is not started.
        isReleased = true
    }

    fun reportError(msg: String) {
        // Errors arriving after a disconnect or close are ignored.
        if (!isReleased && isStarted) connectionState.value = ConnectionState.Failed(msg)
    }

    suspend fun fetchImToken(): ApiResult<ImTokenData> =
        LiveRepo.safeCall { if (open) LiveRepo.api.openImToken(roomId) else LiveRepo.api.getImToken(roomId) }

    suspend fun fetchHistory(): ApiResult<ChatRecentData> {
        // The finally block resets the flag even when the call throws or is cancelled.
        loadingHistory = true
        try {
            return LiveRepo.safeCall {
                // getChatRecent takes the task id first and the video id second; the other
                // argument is null.
                if (open) LiveRepo.api.getChatRecent(null, roomId) else LiveRepo.api.getChatRecent(roomId, null)
            }
        } finally {
            loadingHistory = false
        }
    }

    /** A newer history load has started since the caller's fetch. */
    fun isLoadingHistory(): Boolean = loadingHistory

    fun currentGen(): Long = historyGen

    /** 礼物飞入事件。 */
    fun messageFlow(): Flow<ChatGift>? = gifts

    /** 其它控制消息(如直播间状态变化),收到后重新拉取房间信息。 */
    fun signalFlow(): Flow<Int>? = signals

    /** 群消息:礼物 / 控制消息分流,其余作为聊天消息追加。 */
    fun handleGroupMessage(msg: ImMessage) {
        if (isReleased) return
        val sender = msg.sender?.userId.orEmpty()
        // A payload that is missing or not a JSON object drops the message.
        val obj = runCatching { JSONObject(msg.data ?: "") }.getOrNull() ?: return
        if (msg.type == ChatMessageUtil.MSG_TYPE_CTL) {
            // The order data may sit under "gift" or at the top level of the payload.
            val gift = ChatMessageUtil.parseOrderItem(obj.optJSONObject("gift") ?: obj, sender)
            if (gift != null) {
                appendMessage(ChatMessage2(id = msg.messageId, nick = obj.optString("nick", "学员"), text = "", isMine = false, gift = gift))
                gifts.tryEmit(gift)
            } else {
                // A control message that is not a gift emits its "signal" value, or 0 when that
                // value is absent.
                signals.tryEmit(obj.optInt("signal", 0))
            }
            return
        }
        val image = ChatDisplayUtils.sanitizeImagePath(obj.optString("image"))
        val text = obj.optString("text")
        val emoji = ChatMessageUtil.normalizeEmojiId(obj.optString("emoji"))
        // A message with no text, image or emoji is dropped.
        if (text.isEmpty() && image.isEmpty() && emoji.isEmpty()) return
        appendMessage(
            ChatMessage2(
                id = msg.messageId,
                nick = ChatDisplayUtils.displayName(obj.optString("nick"), sender),
                text = text.ifEmpty { if (image.isNotEmpty()) ChatDisplayUtils.IMAGE_TEXT_FALLBACK else "" },
                isMine = sender == token?.auth?.userId,
                imageUrl = image,
                width = ChatDisplayUtils.clampImageDim(obj.optInt("w")),
                height = ChatDisplayUtils.clampImageDim(obj.optInt("h")),
                emoji = emoji,
            )
        )
    }

    fun appendMessage(m: ChatMessage2) {
        // The lock makes check-and-add one step. A duplicate id returns before the list changes.
        // Ids stay in seenIds after the list trims them, so they stay blocked.
        synchronized(seenIds) { if (!seenIds.add(m.id)) return }
        // The list keeps the newest 200: when a message arrives with 200 already in the list, the
        // oldest one drops.
        messages.update { (it + m).takeLast(200) }
    }

    /** 发送文字(最长 500 字)。 */
    fun send(text: String) {
        // Trimmed first, so whitespace-only input becomes empty and nothing is sent.
        val t = text.trim().take(ChatDisplayUtils.MAX_TEXT_LEN)
        if (t.isEmpty()) return
        post(JSONObject().put("text", t)) { id -> ChatMessage2(id = id, nick = selfName, text = t) }
    }

    fun sendText(text: String) = send(text)

    /** 发送表情。 */
    fun sendEmoji(emojiId: String) {
        val e = ChatMessageUtil.normalizeEmojiId(emojiId)
        if (e.isEmpty()) return
        post(JSONObject().put("emoji", e)) { id -> ChatMessage2(id = id, nick = selfName, text = "", emoji = e) }
    }

    /** 发送已上传的图片([path] 为上传接口返回的相对路径)。 */
    fun sendImage(path: String, w: Int, h: Int, onResult: (Boolean) -> Unit) {
        val eng = engine
        val gid = token?.group_id
        // Unlike post, which drops silently, this reports false at once when there is no engine or
        // group, or the session is not connected.
        if (eng == null || gid == null || connectionState.value != ConnectionState.Connected) {
            onResult(false)
            return
        }
        val data = JSONObject().put("nick", selfName).put("image", path).put("w", w).put("h", h)
        eng.messageManager.sendGroupMessage(
            ImSendMessageToGroupReq(gid, ChatDisplayUtils.MSG_TYPE_TEXT, data.toString()),
            @Suppress("UNCHECKED_CAST")
            (SendImageCallback(this, path, w, h, onResult) as ImSdkValueCallback<ImSendMessageToGroupRsp>),
        )
    }

    /**
     * Drops the send silently when there is no engine or group id, or the session is not
     * connected. No local echo is made.
     */
    private fun post(data: JSONObject, local: (String) -> ChatMessage2) {
        val eng = engine ?: return
        val gid = token?.group_id ?: return
        if (connectionState.value != ConnectionState.Connected) return
        // The nick goes into every outgoing payload, so receivers can show it.
        data.put("nick", selfName)
        eng.messageManager.sendGroupMessage(
            ImSendMessageToGroupReq(gid, ChatDisplayUtils.MSG_TYPE_TEXT, data.toString()),
            object : ImSdkValueCallback<ImSendMessageToGroupRsp> {
                override fun onSuccess(rsp: ImSendMessageToGroupRsp?) {
                    // The local echo is added only on success, under the server's message id, or a
                    // random UUID if the response has none. If the same id comes back from the
                    // group, seenIds keeps a single copy.
                    scope.launch { appendMessage(local(rsp?.messageId ?: UUID.randomUUID().toString())) }
                }

                override fun onFailure(error: com.aliyun.im.common.Error?) {
                    // A failure is only logged, so the text never appears locally.
                    LogUtils.log("[livechat] send failed code=%d", error?.code ?: -1)
                }
            },
        )
    }

    /** Which gift messages the history keeps: every tier from [minTier] up. */
    class GiftTierFilter(var minTier: Int = 1) {
        /**
         * With the default minTier of 1, tier 0 is rejected and tiers 1 and up pass.
         */
        fun allows(tier: Int): Boolean = tier >= minTier
    }
}
