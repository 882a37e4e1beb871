/*
 * Shows the early/late zi-hour rule page. It has a switch card whose Boolean state starts from
 * BaziPrefs.lateZiEnabled(), two fixed bullets, and then one note or example card chosen from the
 * current chart. The chart from ProgressRepository.currentChart() is sorted into an HourChoice: no
 * chart, unknown hour, data unavailable, an hour other than 23, or a 23:00 birth with both hour
 * pillars worked out. Each case maps to its own card. The wan state handed to HourRuleCardLambda
 * is the same instance kept by the remembered slot.
 */
@file:JvmName("ZiHourRuleScreenKt")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.ProgressRepository
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun ZiHourRuleScreen(nav: NavActions) {
    // The pref is read only on first composition; later passes reuse the remembered state.
    val wan = remember { mutableStateOf(BaziPrefs.lateZiEnabled()) }
    RuleSubScreenScaffold("早晚子时", nav) {
        ThemedPage { HourRuleCardLambda(wan) }
        // The bullets say that from 23:00 the day pillar counts as the next day under both
        // settings. They also say that switching on moves the 23:00–23:59 hour stem two places
        // while the branch stays 子.
        InfoList(
            listOf(
                "23:00 起日柱即按次日计——两档相同，与本开关无关。",
                "开启后，23:00–23:59 的时干后移两位；时支仍为「子」。",
            )
        )

        // Works out which boundary example the current chart can show
        val snap = ProgressRepository.currentChart()
        val choice: HourChoice
        if (snap == null) {
            choice = HourChoice.NoChart
        } else if (snap.params.hourUnknown) {
            choice = HourChoice.HourUnknown
        } else {
            val time = snap.params.time
            val hour = ZiHourCalc.parseHour(time)
            // Only hour 23 can differ between the two settings, so any other parsed hour becomes
            // SameHour. An unparsable time becomes UnavailableHour.
            if (hour != null) {
                if (hour != 23) {
                    choice = HourChoice.SameHour
                } else {
                    val ganzhi = snap.content.ganzhi?.ganzhiHour ?: ""
                    val lateZi = snap.params.zwzs == 1
                    val pillars: Pair<String, String>? = if (ganzhi.endsWith("子")) {
                        // Pair.first is always the early pillar and second the late one. The
                        // stored ganzhi sits on the side that matches lateZi, and the other side
                        // is shifted by -2 or +2.
                        if (lateZi) {
                            ZiHourCalc.shiftStem(-2, ganzhi)?.let { Pair(it, ganzhi) }
                        } else {
                            ZiHourCalc.shiftStem(2, ganzhi)?.let { Pair(ganzhi, it) }
                        }
                    } else {
                        null
                    }
                    // A null from shiftStem also ends here as UnavailableHour.
                    choice = if (pillars == null) {
                        HourChoice.UnavailableHour
                    } else {
                        // The displayed time falls back to the raw text when formatTime returns
                        // null.
                        HourChoice.TimeRangeChoice(ZiHourCalc.formatTime(time) ?: time, pillars.first, pillars.second, lateZi)
                    }
                }
            } else {
                choice = HourChoice.UnavailableHour
            }
        }

        when (choice) {
            HourChoice.NoChart -> showNote("先排一次盘，这里会显示本盘的临界示例。")
            HourChoice.HourUnknown -> showNote(
                "本盘的出生时辰是「未知」，早晚子时只在 23 点这一小时里有区别，这里不做推断。"
            )
            HourChoice.UnavailableHour -> showNote("本盘的日柱或出生时刻取不到，暂不显示临界示例。")
            HourChoice.SameHour -> ThemedPage(BOUNDARY_EXAMPLE_CONTENT)
            is HourChoice.TimeRangeChoice -> ThemedPage { SampleCardLambda(choice) }
        }
    }
}
