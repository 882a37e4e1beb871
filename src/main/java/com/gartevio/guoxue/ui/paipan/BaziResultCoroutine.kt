/*
 * Runs one bazi chart request for the current liunian and writes the outcome into the caller's
 * Compose states. It clears the error and degraded flags, then calls BaziRepo.paipan. On failure
 * it either shows a toast, when a chart is already on screen, or sets errorText. On the first
 * success it also posts a history entry, and in archive mode it saves a case.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.HistoryAddTypeToken
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.ChartOrigin
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.data.LpSettingsStore
import com.gartevio.guoxue.track.Track
import formatting.BaziTextFormatter

/**
 * 用当前流年复制 params 后请求 bazi 排盘,已有盘面时切换失败不清空。
 * 首次成功时记录历史,存档模式下再保存案例。
 */
suspend fun BaziResultCoroutine(
    params: BaziParams,
    ctx: Context,
    loading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    extDegraded: MutableState<Boolean>,
    liunian: MutableIntState,
    content: MutableState<BaziContent?>,
    recorded: MutableState<Boolean>,
    quotaPaywall: MutableState<Boolean>,
    savedCaseId: MutableIntState,
) {
    // The request always takes the year from the liunian state, not from params, so switching
    // years reruns the chart with the new year.
    val p = params.copy(liunian = liunian.intValue)
    loading.value = true
    errorText.value = null
    extDegraded.value = false

    // return@run leaves only this block, so loading is set back to false after both the failure
    // path and the success path.
    run {
        val resp = BaziRepo.paipan(BaziPrefs.applyDisplayOptions(p), ChartOrigin.USER_CHART)
        val res = resp.data
        if (!resp.isSuccess || res == null || !res.hasGanzhiText()) {
            // 已有盘面时只提示,保持上一次盘面
            if (content.value != null) {
                Toast.makeText(ctx, "切换失败,仍显示上一次的盘", Toast.LENGTH_SHORT).show()
            } else {
                // A non-empty server extError takes priority over resp.msg; an empty msg falls
                // back to the generic retry text.
                val serverExt = res?.extError
                when {
                    !serverExt.isNullOrEmpty() -> errorText.value = "排盘出错:" + serverExt
                    else -> errorText.value = resp.msg.ifEmpty { "排盘失败,请稍后重试" }
                }
            }
            return@run
        }
        content.value = res
        Track.trackPaipan("bazi")
        extDegraded.value = !res.hasNoExtError()

        val gz = res.ganzhi
        // The four pillars are joined by spaces, as in "Y M D H". The hour pillar first passes
        // through maskIfHidden together with isHourUnknown.
        val sizhu = listOf(gz?.ganzhiYear, gz?.ganzhiMonth, gz?.ganzhiDay,
            GanZhiCalendar.maskIfHidden(gz?.ganzhiHour, p.isHourUnknown))
            .joinToString(" ")
        // 只在首次成功排盘后记录历史和保存案例
        if (sizhu.isNotEmpty() && !recorded.value) {
            // This is set before the network calls, so later liunian switches on the same screen
            // never record or save again.
            recorded.value = true
            val extras = p.toMap().toMutableMap().apply { put("sizhu", sizhu) }
            BaziRepo.postJson<com.gartevio.guoxue.data.BaziSavedId>(
                "historyAdd", HistoryAddTypeToken().type, extras,
            )
            if (p.isArchive) {
                // Logged in with projectId 5 sends projectId 5 and attachSlot false. Logged out,
                // or projectId 0, sends null and attachSlot true, so exactly one target is used.
                val loggedIn = LpSettingsStore.isLoggedIn(ctx)
                val summary = gz?.let { BaziTextFormatter.summary(it) }
                // 已登录且有项目时存入该项目,否则挂到本地槽位
                val savedResp = BaziRepo.caseSave(
                    params = p,
                    sizhu = sizhu,
                    bazi = summary,
                    projectId = if (loggedIn && p.projectId > 0) p.projectId else null,
                    projectDefault = !loggedIn || p.projectId <= 0,
                )
                // 因额度受限保存失败时拉起订阅引导
                if (!savedResp.isSuccess && savedResp.isQuotaExceeded) {
                    quotaPaywall.value = true
                }
                val saved = savedResp.data
                // Only a positive id updates savedCaseId; a missing or zero id keeps the earlier
                // value.
                saved?.id?.takeIf { it > 0 }?.let { savedCaseId.intValue = it }
                BaziRepo.syncCategoryToggles(saved?.id ?: 0, p.category, p.isCategoryMove)
            }
        }
    }
    loading.value = false
}
