/*
 * Picks what the paipan tab shows from the loading flag, the error text, the loaded content and
 * the tab index. The caller owns the MutableState holders. This code reads them, and its callbacks
 * write back into them, so a change made on one tab shows up on the others.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun PaipanTabContent(
    c: BaziContent?,
    params: BaziParams,
    nav: NavActions,
    ctx: Context,
    tab: MutableIntState,
    liunian: MutableIntState,
    loading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    sanGong: MutableState<Boolean>,
    school: MutableState<String>,
) {
    // Branches are tried in order. The loading and error placeholders appear only while there is
    // no content, so once c exists it is shown even if loading or an error is still set. When none
    // of the three conditions is true, nothing is drawn.
    when {
        loading.value && c == null -> CenteredTitle("排盘中…")
        errorText.value != null && c == null -> CenteredTitle(errorText.value!!)
        c != null -> {
            // Indexes 0, 1 and 2 each pick a screen; any other value, negative ones included,
            // falls through to the notes section.
            when (tab.intValue) {
                // Tab 0: the chart info with the selected liunian applied.
                0 -> ChartInfoPanel(c, params.copy(liunian = liunian.intValue))
                1 -> {
                    PaipanScreen(
                        c = c,
                        isSpecial = c.isSpecialXingbie(),
                        hourUnknown = params.isHourUnknown,
                        onGoToChart = { nav.paipanShowChart(c, params.isHourUnknown) },
                        onUnlock = { nav.openProducts(ctx) },
                        nav = nav,
                    )
                }
                2 -> {
                    // Recreated whenever the sanGong setting changes.
                    key(sanGong.value) {
                        // onReanalyze stores the chosen year in liunian, which tab 0 reads through
                        // params.copy and which comes back here as reanalyzeTick.
                        ChartScreen(
                            c = c,
                            isSpecial = c.isSpecialXingbie(),
                            // "dingqi" charts use "zhengtong", "minjian" keeps its own,
                            // anything else follows the user's preference.
                            schoolId = when (c.jiaoyunSchool) {
                                "dingqi" -> "zhengtong"
                                "minjian" -> "minjian"
                                else -> school.value
                            },
                            hourUnknown = params.isHourUnknown,
                            onGoToPaipan = { tab.intValue = 1 },
                            onManage = { ShopGateOpener.genericFeature(ctx, "pkg_plate_manage") },
                            onReanalyze = { liunian.intValue = it },
                            reanalyzeTick = liunian.intValue,
                        )
                    }
                }
                else -> BaziNotesSection(c, params)
            }
        }
    }
}
