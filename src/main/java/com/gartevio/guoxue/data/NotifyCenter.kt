/*
 * Polls the badge endpoint in a loop and turns rises in unread counts into a sound plus a banner,
 * publishing the badge total and the banner through read-only StateFlows. The loop and its callers
 * share job, prev and onCsChatScreen; onCsChatScreen both mutes CS alerts and shortens the polling
 * delay. Calling start again cancels the previous loop first, so only one poll runs at a time.
 * start does not clear prev, so only reset forgets the baseline.
 */
package com.gartevio.guoxue.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/// 通知轮询中心——**全局单例**，`start` 启动轮询、`reset` 停止并清空状态。
/// 每轮拉取角标数据：客服未读数涨 → 播 [NotifyKind.CS] 音效；通知未读数涨 →
/// [NotifyKind.NOTICE]；同时维护 [total]（角标）与 [banner]（通知横幅）。
object NotifyCenter {
    private var job: Job? = null
    /**
     * Holds the counts from the last successful poll. It is null until the first one, so the first
     * poll after start or reset only records a baseline and never alerts.
     */
    private var prev: NotifyCounts? = null

    private val _total = MutableStateFlow(0)
    val total: StateFlow<Int> = _total.asStateFlow()
    /** 同 [total]。 */
    val unreadCount: StateFlow<Int> get() = total

    private val _banner = MutableStateFlow<NotifyBannerState?>(null)
    val banner: StateFlow<NotifyBannerState?> = _banner.asStateFlow()

    /// 是否正显示客服聊天页。
    var onCsChatScreen: Boolean = false

    @JvmStatic
    fun clearBanner() {
        _banner.value = null
    }

    // 先停掉旧任务，再在 scope 内循环轮询，直到 scope 不再活跃。
    fun start(scope: CoroutineScope, ctx: Context) {
        stopJob()
        val appCtx = ctx.applicationContext
        job = scope.launch {
            while (isActive) {
                val result = SafeApiCall.fetchSafely { SafeApiCall.api.cmsNotifyBadge() }
                // A failed fetch or null data leaves prev, total and banner untouched, and the
                // loop still waits the usual delay before retrying.
                if (result.isSuccess) {
                    val d = result.data
                    if (d != null) {
                        val curr = NotifyCounts(d.csUnread, d.noticeUnread)
                        var kind: NotifyKind? = null
                        // CS wins when both counts rise. For example, with prev 2/0, a result of
                        // 3/1 gives CS off the chat screen but NOTICE on it, and 3/0 on it gives
                        // nothing.
                        val p = prev
                        if (p != null) {
                            // 仅当"未在客服聊天页"且客服未读数涨才播 CS；否则通知未读数涨播 NOTICE。
                            if (curr.csUnread > p.csUnread && !onCsChatScreen) kind = NotifyKind.CS
                            else if (curr.noticeUnread > p.noticeUnread) kind = NotifyKind.NOTICE
                        }
                        // prev is updated even when no alert fires, so later rises are measured
                        // from the latest counts.
                        prev = curr
                        _total.value = d.total
                        val k = kind
                        if (k != null) {
                            SoundEffectPlayer.playSound(appCtx, k)
                            _banner.value = when (k) {
                                NotifyKind.CS -> NotifyBannerState(
                                    k, d.cs?.agentName?.takeIf { it.isNotBlank() } ?: "在线客服",
                                    d.cs?.lastContent ?: "",
                                )
                                NotifyKind.NOTICE -> NotifyBannerState(
                                    k, "新消息", d.latestNotice?.title ?: "",
                                )
                            }
                        }
                    }
                }
                delay(pollDelayMs(appCtx))
            }
        }
    }

    fun reset() {
        stopJob()
        prev = null
        _total.value = 0
        _banner.value = null
    }

    fun stopJob() {
        job?.cancel()
        job = null
    }

    /// 轮询间隔（读 `gx_settings`）：① 正在客服聊天页 → 3s；
    /// ② `cs_last_sent_at` 在 30 分钟内 → 5s；③ 其余 → 30s。
    private fun pollDelayMs(ctx: Context): Long {
        if (onCsChatScreen) return INTERVAL_CS_CHAT_MS
        val lastSentAt = readLastSentAt(ctx)
        if (lastSentAt != null && lastSentAt > 0) {
            val now = System.currentTimeMillis() / 1000
            val elapsed = now - lastSentAt
            // elapsed is in seconds. For example, 600 s gives 5 s and 1800 s gives 30 s; a future
            // timestamp makes elapsed negative and also gives 30 s.
            if (elapsed in 0 until 1800L) return INTERVAL_BOOST_MS  // 最近刚互动过（30 分钟内）
        }
        return INTERVAL_NORMAL_MS
    }

    /// 从 SharedPreferences `gx_settings` 读 `cs_last_sent_at`（秒）。
    /// key 不存在或类型不是 Long 时返回 null。
    private fun readLastSentAt(ctx: Context): Long? {
        val prefs = ctx.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
        if (!prefs.contains("cs_last_sent_at")) return null
        return try {
            prefs.getLong("cs_last_sent_at", 0L)
        } catch (_: ClassCastException) {
            null
        }
    }

    private const val INTERVAL_CS_CHAT_MS = 3_000L

    private const val INTERVAL_NORMAL_MS = 30_000L

    private const val INTERVAL_BOOST_MS = 5_000L
}
