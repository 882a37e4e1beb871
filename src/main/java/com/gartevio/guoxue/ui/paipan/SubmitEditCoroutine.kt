/*
 * Charts the edited params, builds the pillar text and the formatted chart, overwrites the stored
 * case, syncs the category toggles, then replaces the edit screens with the result screen. Every
 * step runs in that fixed order, and each failure shows a toast, clears the saving flag and
 * returns before any later step runs.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.ChartOrigin
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import formatting.BaziTextFormatter

/**
 * Re-charts the edited params, saves the case over the stored one and
 * reopens the result screen; on failure it toasts and clears the saving flag.
 */
internal suspend fun SubmitEditCoroutine(
    p: BaziParams, lpOn: Boolean, ctx: Context,
    saving: MutableState<Boolean>, nav: NavActions,
) {
    val r = BaziRepo.paipan(p, ChartOrigin.FORM_PREVIEW)
    val d = r.data
    // A successful response is not enough: a null payload, or one without ganzhi text, also stops
    // here, before anything is saved.
    if (!r.isSuccess || d == null || !d.hasGanzhiText()) {
        Toast.makeText(ctx, r.msg.ifEmpty { "排盘失败,未保存" }, Toast.LENGTH_SHORT).show()
        saving.value = false
        return
    }
    val g = d.ganzhi
    // listOfNotNull drops null pillars instead of printing them, so fewer than four parts may be
    // joined by spaces.
    val ganzhi = listOfNotNull(
        g?.ganzhiYear, g?.ganzhiMonth, g?.ganzhiDay,
        GanZhiCalendar.maskIfHidden(g?.ganzhiHour, p.isHourUnknown),
    ).joinToString(" ")
    val casesId = p.casesId
    val chartJson = d.let { g?.let { gz -> BaziTextFormatter.summary(gz) } }
    // The project id is sent only when lpOn is set and the id is positive. For example, a
    // projectId of 0 sends null.
    val pid = if (lpOn && p.projectId > 0) p.projectId else null
    val save = BaziRepo.caseSave(
        p, ganzhi, casesId = casesId, bazi = chartJson,
        projectId = pid,
    )
    if (!save.isSuccess) {
        Toast.makeText(ctx, save.msg.ifEmpty { "保存失败,请重试" }, Toast.LENGTH_SHORT).show()
        saving.value = false
        return
    }
    // This runs only after the overwrite succeeded. On this path the saving flag is left as it is.
    BaziRepo.syncCategoryToggles(casesId, p.category, p.isCategoryMove)
    Toast.makeText(ctx, "修改成功", Toast.LENGTH_SHORT).show()
    // The archive and project fields are cleared, so the result screen shows the saved case (its
    // id stays for the next edit) without saving it a second time.
    val saved = p.copy(projectId = 0, archive = false)
    // Two back-stack entries are removed before the result destination is pushed.
    nav.pop()
    nav.pop()
    nav.push(NavDestination.BaziResult(saved.toQueryString()))
}
