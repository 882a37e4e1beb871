/*
 * Turns a picked item into a navigation call; kind, fixed at construction, says which type v is
 * and which destination to use. Kind 0 first writes the book into the shared DianjiState, so the
 * state is filled before navigation starts.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.data.Teacher
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.RuleCatalog

/**
 * 导航单参回调按 kind 分流（均为 nav.navigate.invoke(dest)）：
 * - 0: `BookData -> 写入 DianjiState 后进入典籍详情`
 * - 1: `Teacher -> TeacherDetail(t.id)`
 * - else: `RuleItem -> 按规则类别跳转到对应设置页`
 */
class NavActionHandler(
    val nav: NavActions,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                val data = v as BookData
                // The book, id and indexes are written before navigate is called; chapter and
                // segment are reset to 0, so every book opens at its first segment.
                val legacyState = DianjiState
                legacyState.bookId = data.id
                legacyState.bookBrief = data
                legacyState.volumeId = 0
                legacyState.pieceId = 0
                nav.navigate.invoke(NavDestination.DianjiDetail)
                return Unit
            }
            1 -> {
                val t = v as Teacher
                nav.navigate.invoke(NavDestination.TeacherDetail(t.id))
                return Unit
            }
            else -> {
                val rule = v as RuleCatalog.RuleItem
                val kindValue = rule.kind
                // A rule with a null kind does nothing and returns Unit.
                if (kindValue != null) {
                    val sink = nav.navigate
                    // The when lists one destination per RuleCatalog.Kind value with no else
                    // branch, so adding a Kind requires a new entry here.
                    val value = when (kindValue) {
                        RuleCatalog.Kind.SHENSHA -> NavDestination.BaziShensha
                        RuleCatalog.Kind.RELATIONS -> NavDestination.BaziSetRelations
                        RuleCatalog.Kind.ZISHI -> NavDestination.BaziSetZishi
                        RuleCatalog.Kind.TRUE_SOLAR -> NavDestination.BaziSetTrueSolar
                        RuleCatalog.Kind.CANGGAN -> NavDestination.BaziSetCanggan
                        RuleCatalog.Kind.RENYUAN -> NavDestination.BaziSetRenyuan
                        RuleCatalog.Kind.PALACE -> NavDestination.BaziSetPalace
                        RuleCatalog.Kind.JIAOYUN -> NavDestination.BaziSetJiaoyun
                        RuleCatalog.Kind.AGE_MODE -> NavDestination.BaziSetAgeMode
                    }
                    sink.invoke(value)
                }
                return Unit
            }
        }
    }
}
