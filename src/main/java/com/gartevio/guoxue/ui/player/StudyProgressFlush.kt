/*
 * Sends a progress submission to the catalog repository without blocking the caller, who gets back
 * no result or error.
 */
package com.gartevio.guoxue.ui.player

import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.net.AuthStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 进度上报：以 "heartbeat" 阶段提交课时的当前位置与已播时长。
 * 仅在已登录、taskId > 0 且有进度时上报；在单例 [SupervisorJob] + IO 作用域中异步执行。
 */
object StudyProgressFlush {

    /**
     * SupervisorJob stops one failed submission from cancelling the shared scope, so later flushes
     * still run.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO,
    )

    fun flush(taskId: Int, playedSec: Int, posSec: Long) {
        if (!AuthStore.isLoggedIn() || taskId <= 0) return
        // Zero for both values means nothing has played yet; either one being positive is enough
        // to send.
        if (posSec <= 0 && playedSec <= 0) return
        scope.launch {
            CatalogRepo.submitRecord(taskId, "heartbeat", posSec, playedSec)
        }
    }
}
