/*
 * Toggles the case-book star for the current hepan record. Notes are saved first only when
 * starring, then the star flag is set, and the starred state and toast follow the server reply.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.BaziRepo

/**
 * 合盘「存进案例本」切换。
 *
 * 流程:
 *  - want=true:先提交备注,再设置收藏状态;want=false:直接设置收藏状态。
 *  - 结束后 savingCases=false。
 *  - 成功 → 按返回标记(缺省按 want)更新星标,并提示「已存进案例本」/「已从案例本移出」。
 *  - 失败 → 提示后端 msg(为空兜底「存不进案例,先看看是不是没登录」)。
 */
internal suspend fun runBaziHepanStarJob(
    want: Boolean,
    recordId: MutableState<Int?>,
    noteTitle: State<String>,
    noteA: State<String>,
    noteB: State<String>,
    noteSum: State<String>,
    savingCases: MutableState<Boolean>,
    starred: MutableState<Boolean>,
    ctx: Context,
) {
    if (want) {
        // A failure while saving notes is swallowed, so the star request still runs.
        runCatching {
            val rNs = BaziHepanHelper.recordIdValue(recordId)
            val repo = BaziRepo
            repo.saveCaseNotes(rNs, noteTitle.value, noteA.value, noteB.value, noteSum.value)
        }
    }
    // Any exception becomes null and is handled like a failed reply.
    val r = runCatching {
        val rNs = BaziHepanHelper.recordIdValue(recordId)
        val repo = BaziRepo
        repo.setCaseStarred(rNs, want)
    }.getOrNull()
    // Cleared before the result is checked, so the saving flag resets on both success and failure.
    savingCases.value = false
    if (r != null && r.apiCode == 1) {
        // Example: want=true with a null data.flag gives 1, so starred; a server flag of 0
        // overrides want.
        val nextOn = r.data?.flag ?: if (want) 1 else 0
        starred.value = nextOn == 1
        BaziHepanHelper.toast(ctx, if (starred.value) "已存进案例本" else "已从案例本移出")
    } else {
        // An empty apiMsg and a null reply both fall back to the default text.
        BaziHepanHelper.toast(ctx, r?.apiMsg?.ifEmpty { "存不进案例,先看看是不是没登录" } ?: "存不进案例,先看看是不是没登录")
    }
}
