/*
 * Shows the early/late zi-hour rule page. It has a switch card whose Boolean state starts from
 * BaziPrefs.lateZiEnabled(), two fixed bullets, and then one note or example card chosen from the
 * current chart. The chart from ProgressRepository.currentChart() is sorted into an HourChoice: no
 * chart, unknown hour, data unavailable, an hour other than 23, or a 23:00 birth with both hour
 * pillars worked out. Each case maps to its own composer.J key and its own card. The wan state
 * handed to ZiHourToggleContent is the same instance kept by the remembered slot.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.ProgressRepository
import com.gartevio.guoxue.dianji.ScreenDispatchLambda2
import com.gartevio.guoxue.ui.nav.NavActions

fun ZiHourRuleScreen(nav: NavActions, composer: O.k_2, changed: Int) {
    val screenComposer = composer.w(-552680478)
    // Bits 1–2 are set to 4 when screenComposer.I(nav) is true, else 2, but only when changed
    // leaves them clear.
    val dirty = if (changed and 6 == 0) (if (screenComposer.I(nav)) 4 else 2) or changed else changed
    // The whole body is skipped, calling only screenComposer.f(), when the low two bits equal 2
    // and screenComposer.B() is true.
    if (dirty and 3 == 2 && screenComposer.B()) {
        screenComposer.f()
    } else {
        screenComposer.J(67755905)
        var remembered = screenComposer.h()
        if (remembered == O.k_2.a_2.a) {
            // The pref is read only when the slot holds the marker, so later passes reuse the
            // stored state rather than reading BaziPrefs again.
            remembered = D.T0_2.D(BaziPrefs.lateZiEnabled(), O.t1_2.a)
            screenComposer.z(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val wan = remembered as O.p0_2<Boolean>
        screenComposer.U(false)
        // The trailing mask moves dirty's nav bits up by three and ORs in 0x186. For example,
        // dirty 4 becomes 32, giving 0x1A6.
        RuleSubScreenScaffold("早晚子时", nav, W.b_2.b(-547639765, object : Function3<v.t_2, O.k_2, Int, Unit> {
            override fun invoke(scope: v.t_2, contentComposer: O.k_2, contentChanged: Int) {
                // The card content is skipped when bits 0x11 equal 16 and contentComposer.B() is
                // true.
                if (contentChanged and 0x11 == 16 && contentComposer.B()) {
                    contentComposer.f()
                    return
                }
                RuleCard(W.b_2.b(158034498, ZiHourToggleContent(wan), contentComposer), contentComposer, 6)
                // The bullets say that from 23:00 the day pillar counts as the next day under both
                // settings. They also say that switching on moves the 23:00–23:59 hour stem two
                // places while the branch stays 子.
                RuleBulletList(
                    N3.o_2.i(
                        "23:00 起日柱即按次日计——两档相同，与本开关无关。",
                        "开启后，23:00–23:59 的时干后移两位；时支仍为「子」。",
                    ),
                    contentComposer,
                    6
                )

                // Works out which boundary example the current chart can show
                val snap = ProgressRepository.currentChart()
                val choice: HourChoice
                if (snap == null) {
                    choice = HourChoice.NoChart
                } else if (snap.hourUnknown()) {
                    choice = HourChoice.HourUnknown
                } else {
                    val birth = snap.input().birth()
                    val hour = ZiHourCalc.parseHour(birth?.timeText())
                    // Only hour 23 can differ between the two settings, so any other parsed hour
                    // becomes SameHour. An unparsable time becomes UnavailableHour.
                    if (hour != null) {
                        if (hour != 23) {
                            choice = HourChoice.SameHour
                        } else {
                            val ganzhi = birth?.ganzhi() ?: ""
                            val lateZi = snap.lateZi()
                            // When i4.m_2.T(ganzhi, "子", false) is false, pillars is null and the
                            // choice becomes UnavailableHour.
                            val pillars: Pair<String, String>? = if (i4.m_2.T(ganzhi, "子", false)) {
                                // Pair.first is always the early pillar and second the late one.
                                // The stored ganzhi sits on the side that matches snap.lateZi(),
                                // and the other side is shifted by -2 or +2.
                                if (lateZi) {
                                    val shifted = ZiHourCalc.shiftStem(-2, ganzhi)
                                    if (shifted != null) Pair(shifted, ganzhi) else null
                                } else {
                                    val shifted = ZiHourCalc.shiftStem(2, ganzhi)
                                    if (shifted != null) Pair(ganzhi, shifted) else null
                                }
                            } else {
                                null
                            }
                            // A null from shiftStem also ends here as UnavailableHour.
                            if (pillars == null) {
                                choice = HourChoice.UnavailableHour
                            } else {
                                val early = pillars.first
                                val late = pillars.second
                                // The displayed time falls back to the raw text when formatTime
                                // returns null.
                                val time = birth?.timeText() ?: ""
                                choice = HourChoice.TimeRangeChoice(
                                    ZiHourCalc.formatTime(time) ?: time,
                                    early,
                                    late,
                                    snap.lateZi()
                                )
                            }
                        }
                    } else {
                        choice = HourChoice.UnavailableHour
                    }
                }

                // The singleton cases are matched by equality. Only TimeRangeChoice carries data
                // for its card.
                if (choice == HourChoice.NoChart) {
                    contentComposer.J(1854279383)
                    RuleNote("先排一次盘，这里会显示本盘的临界示例。", contentComposer, 6)
                    contentComposer.y()
                } else if (choice == HourChoice.HourUnknown) {
                    contentComposer.J(1854287084)
                    RuleNote(
                        "本盘的出生时辰是「未知」，早晚子时只在 23 点这一小时里有区别，这里不做推断。",
                        contentComposer,
                        6
                    )
                    contentComposer.y()
                } else if (choice == HourChoice.UnavailableHour) {
                    contentComposer.J(1854291003)
                    RuleNote("本盘的日柱或出生时刻取不到，暂不显示临界示例。", contentComposer, 6)
                    contentComposer.y()
                } else if (choice == HourChoice.SameHour) {
                    contentComposer.J(1854293758)
                    RuleCard(ZiHourSingletons.lambda_1, contentComposer, 6)
                    contentComposer.y()
                } else {
                    // Any other HourChoice reaching this branch throws M3.g_2(0) after its J/y
                    // pair.
                    if (choice !is HourChoice.TimeRangeChoice) {
                        contentComposer.J(1854277010)
                        contentComposer.y()
                        throw M3.g_2(0)
                    }
                    contentComposer.J(1854300126)
                    RuleCard(W.b_2.b(-417317308, ZiHourExampleContent(choice), contentComposer), contentComposer, 6)
                    contentComposer.y()
                }
            }
        }, screenComposer), screenComposer, dirty shl 3 and 0x70 or 0x186)
    }
    // When W() returns a scope, its d gets ScreenDispatchLambda2 built with nav and the original
    // changed, not dirty.
    val updateScope = screenComposer.W()
    if (updateScope != null) {
        updateScope.d = ScreenDispatchLambda2(nav, changed, 8)
    }
}
