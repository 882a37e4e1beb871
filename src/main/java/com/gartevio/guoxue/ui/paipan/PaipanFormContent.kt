/*
 * Draws the scrolling body of the birth-chart entry screen: a form card, a card for the chart of
 * the current moment, and up to three recent cases. All state comes from the caller as
 * MutableState holders and plain values, and this class keeps none of its own beyond remembered
 * callbacks. Each control reads its holder to render and hands the same holder, wrapped in a
 * remembered action object, to whatever changes it, so edits flow back into the caller's state and
 * trigger recomposition. The start button bundles the form holders into one StartPaipanAction,
 * while the lower cards only read nowChartState, nowParamsState and recentState.
 */
package com.gartevio.guoxue.ui.paipan

import actions.ConfirmDelHandler
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.NavToggleAction
import com.gartevio.guoxue.StateSetTask
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.dianji.InstantPaipanAction
import com.gartevio.guoxue.dianji.OpenCaseAction
import com.gartevio.guoxue.dianji.OpenCaseBookAction
import com.gartevio.guoxue.dianji.PlayerViewLambda
import com.gartevio.guoxue.dianji.SetStateAction
import com.gartevio.guoxue.dianji.StateSetterAction
import com.gartevio.guoxue.shop.StartPaipanAction
import com.gartevio.guoxue.shop.StateSetterCallback
import com.gartevio.guoxue.ui.auth.LoginFormUpdater
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import java.text.SimpleDateFormat
import java.util.Calendar

/** 排盘页的表单卡片、当前时刻卡片与最近排盘列表。 */
class PaipanFormContent(
    private val density: DensityScale,
    private val currentTimeText: String,
    private val lpOn: Boolean,
    private val nameState: MutableState<String>,
    private val sexState: MutableIntState,
    private val birthState: MutableState<BaziBirthValue>,
    private val showBirthSheetState: MutableState<Boolean>,
    private val birthDisplay: String,
    private val trueSolarState: MutableState<String>,
    private val wanZishiState: MutableState<Boolean>,
    private val zhenTaiyangState: MutableState<Boolean>,
    private val showRegionSheetState: MutableState<Boolean>,
    private val provinceState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val showProjectSheetState: MutableState<Boolean>,
    private val projectNameState: MutableState<String>,
    private val showGroupSheetState: MutableState<Boolean>,
    private val groupNameState: MutableState<String>,
    private val archiveState: MutableState<Boolean>,
    private val nav: NavActions,
    private val ctx: Context,
    private val hepanPaywallState: MutableState<Boolean>,
    private val groupIdState: MutableState<Int?>,
    private val projectIdState: MutableIntState,
    private val nowChartState: MutableState<BaziContent?>,
    private val solarFmt: SimpleDateFormat,
    private val nowParamsState: MutableState<BaziParams?>,
    private val recentState: MutableState<List<BaziCaseItem>>,
) {
    /**
     * The operator lets a built instance be called like a composable function, so the caller
     * constructs it with its state and then invokes it. Every remember below is keyed on its
     * position in this call, so the calling site must stay stable for the callbacks to survive
     * recomposition.
     */
    @Composable
    operator fun invoke() {
        // verticalScroll is applied before the paddings, so the padding scrolls with the content
        // instead of staying fixed at the viewport edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = density.px(16))
                .padding(top = density.px(14), bottom = density.px(22)),
            verticalArrangement = Arrangement.spacedBy(density.px(14)),
        ) {
            // 表单白卡：圆角 18、1dp 描边
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(density.px(18)))
                    .background(ColorPalette.Card)
                    .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(density.px(18)))
                    .padding(horizontal = density.px(16))
                    .padding(top = density.px(4), bottom = density.px(16)),
                verticalArrangement = Arrangement.Top,
            ) {
                // The name row passes left = 52 to PaipanInfoCard and delegates the input itself
                // to NameTitleBody, which receives the name holder directly.
                PaipanInfoCard("姓名", left = 52) { NameTitleBody(nameState, density) }

                // The tab row and its one-pixel divider are grouped so the divider sits directly
                // under the 56-unit row with no extra spacing.
                Column {
                    Row(
                        modifier = Modifier.fillMaxWidth().height(density.px(56)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The selected tab is the raw intValue of sexState, so 0 highlights the
                        // first label and 1 the second.
                        SelectableTabRow(listOf("男", "女"), sexState.intValue, remember { PlayerViewLambda(3, sexState) })
                        // The weighted spacer pushes the calendar tabs to the right edge, however
                        // wide the two tab groups are.
                        Spacer(Modifier.weight(1f))
                        // The highlighted tab is birthState.value.cal, used as an index into the
                        // three labels. The updater gets the birth holder and the birth-sheet
                        // flag, so switching calendar can also affect that sheet.
                        SelectableTabRow(
                            listOf("公历", "农历", "四柱"),
                            birthState.value.cal,
                            remember { LoginFormUpdater(birthState, showBirthSheetState, 2) },
                            15,
                        )
                    }
                    // The divider is drawn as a 1dp-high filled Box, not as a border, so only the
                    // bottom edge of the row is lined.
                    Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.RowLine))
                }

                // 出生时间（必填）
                PaipanInfoCard("出生时间", "必填", onClick = remember { NavToggleAction(21, showBirthSheetState) }) { BirthDisplayBody(birthDisplay) }

                // Both the early/late zi-hour row and the true solar time row appear only when
                // PillarCalc.isTrueSolarShown returns true for the current time text, the stored
                // true solar string and the birth value's isLateNight flag.
                if (PillarCalc.isTrueSolarShown(currentTimeText, trueSolarState.value, birthState.value.isLateNight)) {
                    // 早晚子时
                    PaipanInfoCard("早晚子时") { WanZishiSwitch(wanZishiState) }
                    // 真太阳时
                    PaipanInfoCard("真太阳时") { ZhenTaiyangSection(zhenTaiyangState, density) }
                }

                // The birth place row depends only on zhenTaiyangState, not on the check above,
                // and it opens the region sheet through the remembered StateSetterAction.
                if (zhenTaiyangState.value) {
                    // 出生地点
                    PaipanInfoCard("出生地点", onClick = remember { StateSetterAction(21, showRegionSheetState) }) { ProvinceCityText(provinceState, cityState) }
                }

                // 分组：LP 下选项目，否则选分组
                if (lpOn) {
                    // In LP mode the row shows projectNameState and opens the project sheet;
                    // groupNameState is not read on this branch.
                    PaipanInfoCard("分组", onClick = remember { SetStateAction(15, showProjectSheetState) }) { ProjectNameBody(projectNameState) }
                } else {
                    // Outside LP mode the row shows groupNameState and opens the group sheet, so
                    // only one of the two sheet flags can be reached from here.
                    PaipanInfoCard("分组", onClick = remember { StateSetTask(20, showGroupSheetState) }) { GroupNameBody(groupNameState) }
                }

                // 底行 —— mt 14, mb 16, gap 12
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().padding(top = density.px(14), bottom = density.px(16)),
                    horizontalArrangement = Arrangement.spacedBy(density.px(12)),
                ) {
                    // The true solar time caption follows the same flag as the birth place row.
                    if (zhenTaiyangState.value) {
                        // An empty string shows as a dash, for example "真太阳时:—", and otherwise the
                        // stored text is appended after the colon.
                        val ts = trueSolarState.value
                        Text(if (ts.isEmpty()) "真太阳时:—" else "真太阳时:$ts", color = ColorPalette.TextWeak, fontSize = density.sp(11.5f), fontFamily = AppTypography.sansFamily)
                    }
                    // The spacer keeps the archive label and toggle at the right edge whether or
                    // not the caption is shown.
                    Spacer(Modifier.weight(1f))
                    Text("存档", color = ColorPalette.InkSoft, fontSize = density.sp(13f), fontFamily = AppTypography.sansFamily)
                    // The toggle reads archiveState for display, and the remembered callback
                    // writes back to that same holder.
                    ToggleRow(archiveState.value, onCheckedChange = remember { StateSetterCallback(11, archiveState) })
                }

                // 合盘 | 开始排盘
                Row(
                    horizontalArrangement = Arrangement.spacedBy(density.px(11)),
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The 合盘 button is fixed at 104 by 52 with a corner radius of 26, half its
                    // height, so both ends are fully rounded. Its click handler is rebuilt only
                    // when nav changes and also receives hepanPaywallState.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .width(density.px(104))
                            .height(density.px(52))
                            .clip(RoundedCornerShape(density.px(26)))
                            .background(PaipanColors.PrimaryBg)
                            .border(1.dp, Color(0xFFE0C9B4), RoundedCornerShape(density.px(26)))
                            .clickable(onClick = remember(nav) { ConfirmDelHandler(nav, 13, hepanPaywallState) }),
                    ) {
                        Text("合盘", color = ColorPalette.Primary, fontSize = density.sp(16f), fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily, letterSpacing = density.sp(2.2f))
                        Text("两盘对比", color = Color(0xFFC08A7E), fontSize = density.sp(9.5f), fontFamily = AppTypography.sansFamily)
                    }
                    // weight(1f) gives this button all the width left after the 104-unit button
                    // and the 11-unit gap.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .weight(1f)
                            .height(density.px(52))
                            .clip(RoundedCornerShape(density.px(26)))
                            .background(Brush.linearGradient(listOf(ColorPalette.Primary, ColorPalette.PrimaryDark)))
                            .clickable(
                                onClick = remember(currentTimeText, ctx, nav) {
                                    // The remember key covers only currentTimeText, ctx and nav.
                                    // The form fields are passed as MutableState holders, not as
                                    // values, so they need no keys.
                                    StartPaipanAction(
                                        currentTimeText, nav, ctx, nameState, sexState, provinceState, cityState,
                                        birthState, archiveState, groupIdState, projectIdState,
                                    )
                                },
                            ),
                    ) { Text("开始排盘", color = Color(0xFFFBE6C8), fontSize = density.sp(17f), fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily, letterSpacing = density.sp(4f)) }
                }
            }

            // 当前时刻命盘卡片
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(density.px(18)))
                    .background(ColorPalette.Card)
                    .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(density.px(18)))
                    .padding(horizontal = density.px(16), vertical = density.px(15)),
                horizontalArrangement = Arrangement.spacedBy(density.px(14)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The left column shows a placeholder until nowChartState is filled, then the four
                // pillars and the date lines.
                Column(verticalArrangement = Arrangement.spacedBy(density.px(7))) {
                    val c = nowChartState.value
                    if (c != null) {
                        // Each missing pillar becomes an empty string, so VerticalCharColumn
                        // always receives exactly four entries in year, month, day, hour order.
                        val pillars = c.ganzhi
                        VerticalCharColumn(
                            listOf(
                                pillars?.ganzhiYear ?: "", pillars?.ganzhiMonth ?: "",
                                pillars?.ganzhiDay ?: "", pillars?.ganzhiHour ?: ""
                            ), 19f, density.px(14), false
                        )
                        Column(verticalArrangement = Arrangement.spacedBy(density.px(3))) {
                            Text("农历:${c.nongliText}", color = ColorPalette.TextWeak, fontSize = density.sp(10.5f), fontFamily = AppTypography.sansFamily)
                            // The solar line formats the device clock at the time of
                            // recomposition, not a date stored in the chart, so it moves only when
                            // something else recomposes this card.
                            Text("公历:${solarFmt.format(Calendar.getInstance().time)}", color = ColorPalette.TextWeak, fontSize = density.sp(10.5f), fontFamily = AppTypography.sansFamily)
                        }
                    } else {
                        Text("正在取当前时刻命盘…", color = ColorPalette.TextWeak, fontSize = density.sp(11.5f), fontFamily = AppTypography.sansFamily)
                    }
                }
                // The spacer pushes the hour and instant-chart column to the right edge of the
                // card.
                Spacer(Modifier.weight(1f))

                Column(
                    verticalArrangement = Arrangement.spacedBy(density.px(9)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // 当前时辰
                    val c = nowChartState.value
                    // The hour branch is empty when the chart is null or has no ganzhiHourZhi, and
                    // either case shows a single dash.
                    val hourZhi = c?.ganzhi?.ganzhiHourZhi.orEmpty()
                    // With a branch present, the text is the branch, "时 ", and the last five
                    // characters of the current time formatted by solarFmt.
                    Text(
                        if (hourZhi.isEmpty()) "—" else hourZhi + "时 " + solarFmt.format(Calendar.getInstance().time).takeLast(5),
                        color = ColorPalette.Ink, fontSize = density.sp(19f), fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily,
                    )
                    // The padding comes after clickable, so the whole padded pill is the tap
                    // target. The action gets nowParamsState as a holder and reads it when tapped.
                    Text(
                        "即时排盘",
                        modifier = Modifier
                            .clip(RoundedCornerShape(density.px(16)))
                            .border(1.dp, Color(0xFFD8CFBD), RoundedCornerShape(density.px(16)))
                            .clickable(onClick = remember(nav) { InstantPaipanAction(nowParamsState, 12, nav) })
                            .padding(horizontal = density.px(16), vertical = density.px(7)),
                        color = ColorPalette.InkSoft, fontSize = density.sp(12.5f), fontFamily = AppTypography.sansFamily,
                    )
                }
            }

            // 最近排盘（最多 3 条）
            val rec = recentState.value
            // When the list is empty the whole section, header included, is left out.
            if (rec.isNotEmpty()) {
                Column(verticalArrangement = Arrangement.spacedBy(density.px(9))) {
                    Box(Modifier.padding(horizontal = density.px(4))) {
                        // The header's action is a label paired with an OpenCaseBookAction that is
                        // rebuilt only when nav changes.
                        SectionHeader("最近排盘", action = "案例本 ›" to remember(nav) { OpenCaseBookAction(nav, 7) })
                    }
                    // take(3) shows at most three rows: a list of five shows its first three, and
                    // a list of two shows both.
                    for (r in rec.take(3)) {
                        // Each row's remember is keyed on its case item and nav, so a different
                        // item at the same position gets its own OpenCaseAction.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(density.px(14)))
                                .background(ColorPalette.Card)
                                .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(density.px(14)))
                                .clickable(onClick = remember(r, nav) { OpenCaseAction(r, 14, nav) })
                                .padding(horizontal = density.px(14), vertical = density.px(11)),
                            horizontalArrangement = Arrangement.spacedBy(density.px(12)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(verticalArrangement = Arrangement.spacedBy(density.px(3))) {
                                // A null or empty name both fall back to "未命名".
                                Text(r.name?.takeIf { it.isNotEmpty() } ?: "未命名", color = ColorPalette.Ink, fontSize = density.sp(14f), fontWeight = FontWeight.Medium, fontFamily = AppTypography.sansFamily)
                                val rp = r.params
                                // With no params the line reads "阳历 " with a trailing space. A
                                // missing timeYinyang defaults to 阳历 and a missing time to an
                                // empty string.
                                Text("${rp?.timeYinyang ?: "阳历"} ${rp?.time ?: ""}", color = ColorPalette.TextWeak, fontSize = density.sp(11f), fontFamily = AppTypography.sansFamily)
                            }
                            Spacer(Modifier.weight(1f))
                            // sizhu is split on single spaces and empty pieces are dropped, so "甲子
                            // 乙丑 丙寅 丁卯" with a double space still gives four entries. A null value
                            // gives an empty list.
                            VerticalCharColumn(r.sizhu.orEmpty().split(" ").filter { it.isNotEmpty() }, 15f, density.px(9))
                        }
                    }
                }
            }
        }
    }
}
