/*
 * Builds the rule-settings tab of the paipan screen in Jetpack Compose, with every size and font
 * size passed through the design scale from rememberDesignScale. RuleSettingsContent reads its
 * starting values from BaziPrefs once per composition and keeps them as local Compose state. It
 * hands each value, with a setter lambda, to the row composables below (SwitchRow, NavRow,
 * PillarSelector) and to OrderToggle, so a tap redraws the affected rows and the order preview.
 * Navigation is not done here: the summary cards and the case and history rows only call the
 * lambdas supplied by the caller.
 */
@file:JvmName("PaipanSettingsKt2")

package com.gartevio.guoxue.ui.paipan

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.RuleDefaults
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import sheet.ThemeSheet

/* ═════════════════════════════════════════════════════════════════
 *  规则页 Tab
 *
 *  职责: 显示排盘配置 — 跳转到"基本"/"专业"设置, 显示案例/记录计数
 * ═════════════════════════════════════════════════════════════════ */

@Composable
internal fun PillarSelector(selected: List<String>, onChange: (List<String>) -> Unit) {
    // A chip is checked when its label is in selected. A tap appends the label or removes it, so
    // the list keeps click order rather than the fixed year-to-hour order of options: from ["日柱"],
    // tapping 年柱 gives ["日柱","年柱"].
    val s = rememberDesignScale()
    val options = listOf("年柱","月柱","日柱","时柱")
    Row(
        Modifier.fillMaxWidth().padding(start = s.px(13), bottom = s.px(12)),
        horizontalArrangement = Arrangement.spacedBy(s.px(7))
    ) {
        for (opt in options) {
            // Membership decides the checked look, so a label listed twice still looks checked.
            // Kotlin's list minus removes only the first match, so one tap then leaves it checked.
            val checked = opt in selected
            val bg = if (checked) PaipanColors.accentBg else PaipanColors.chipBg
            val border = if (checked) PaipanColors.accentBorder else PaipanColors.chipBorder
            // Each chip has a fixed width of 60 scaled units and sits 7 units from the next. Clip
            // comes before background and border so the fill and the click ripple follow the
            // rounded corners.
            Row(
                modifier = Modifier.width(s.px(60)).height(s.px(26)).clip(RoundedCornerShape(s.px(8)))
                    .background(bg).border(s.px(1), border, RoundedCornerShape(s.px(8)))
                    .clickable { onChange(if (checked) selected - opt else selected + opt) }
                    .padding(horizontal = s.px(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 勾选框
                Box(
                    Modifier.height(s.px(13)).width(s.px(13)).clip(RoundedCornerShape(s.px(3)))
                        .background(if (checked) ColorPalette.gold else ColorPalette.surface)
                        .border(
                            s.px(1),
                            if (checked) ColorPalette.gold else ColorPalette.line,
                            RoundedCornerShape(s.px(3))
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The tick is drawn only when checked, on a gold box. Unchecked chips show an
                    // empty surface-coloured box with a line-coloured border.
                    if (checked) Text("✓", color = ColorPalette.surface, fontSize = s.sp(9f), fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.width(s.px(5)))
                Text(opt, color = if (checked) PaipanColors.accentText else ColorPalette.textWeak, fontSize = s.sp(11f))

            }

        }
    }
}

/**
 * When caseTotal or historyTotal is null, the matching row gets an empty value, and NavRow then
 * hides the value text.
 */
@Composable
internal fun RuleSettingsContent(
    caseTotal: Int?,
    historyTotal: Int?,
    onCases: () -> Unit,
    onBasic: () -> Unit,
    onPro: () -> Unit
) {
    val s = rememberDesignScale()
    // remember reads each preference only when this composable enters composition, so later
    // changes made elsewhere are not picked up until it is recreated. The `as String` and `as
    // Boolean` casts require defaultOf to return exactly that type, or they throw.
    var sectionOrder by remember {
        mutableStateOf(BaziPrefs.getString(BaziPrefs.keyOf("sectionOrder"), BaziPrefs.defaultOf("sectionOrder") as String))
    }
    var natalOrder by remember {
        mutableStateOf(BaziPrefs.getString(BaziPrefs.keyOf("natalOrder"), BaziPrefs.defaultOf("natalOrder") as String))
    }
    var flowOrder by remember {
        mutableStateOf(BaziPrefs.getString(BaziPrefs.keyOf("flowOrder"), BaziPrefs.defaultOf("flowOrder") as String))
    }
    var wuxingColor by remember {
        mutableStateOf(BaziPrefs.getBoolean(BaziPrefs.keyOf("wuxingColor"), BaziPrefs.defaultOf("wuxingColor") as Boolean))
    }
    var knowledge by remember {
        mutableStateOf(BaziPrefs.getBoolean(BaziPrefs.keyOf("knowledgeTooltip"), BaziPrefs.defaultOf("knowledgeTooltip") as Boolean))
    }
    // The three mark switches and the two pillar lists are keyed by relation name. The same name
    // links a switch to its PillarSelector list.
    var mSui by remember { mutableStateOf(BaziPrefs.markEnabled("suiyunBinglin")) }
    var mHe by remember { mutableStateOf(BaziPrefs.markEnabled("tianheDihe")) }
    var mChong by remember { mutableStateOf(BaziPrefs.markEnabled("tiankeDichong")) }
    var pHe by remember { mutableStateOf(BaziPrefs.markPillars("tianheDihe")) }
    var pChong by remember { mutableStateOf(BaziPrefs.markPillars("tiankeDichong")) }
    var theme by remember {
        mutableStateOf(BaziPrefs.getString(BaziPrefs.keyOf("theme"), BaziPrefs.defaultOf("theme") as String))
    }
    // Only opens and closes the ThemeSheet overlay that is composed after the Column.
    var themeSheet by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxWidth().padding(horizontal = s.px(14))) {
        Spacer(Modifier.height(s.px(13)))
        // Both cards use weight 1f, so they split the row width equally. Each count is the size of
        // its ToggleCatalog list, shown as "N 个开关".
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(s.px(10))) {
            ToggleSummaryCard(
                "基本排盘界面", ToggleCatalog.basicToggles.size,
                PaipanColors.cardBg, PaipanColors.cardBorder, ColorPalette.brand,
                Modifier.weight(1f)
            ) { onBasic() }
            ToggleSummaryCard(
                "专业细盘界面", ToggleCatalog.proToggles.size,
                PaipanColors.accentBg, PaipanColors.accentBorder, PaipanColors.accentText,
                Modifier.weight(1f)
            ) { onPro() }
        }
        Spacer(Modifier.height(s.px(12)))

        ThemedPage {
            // A theme value with no label maps to an empty string, so the row shows only the title
            // and chevron.
            val themeText = RuleOptionLabels.labelOf("theme", theme) ?: ""
            NavRow("夜间模式", themeText) { themeSheet = true }
        }

        Spacer(Modifier.height(s.px(12)))

        Row(Modifier.padding(start = s.px(4)), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.height(s.px(2)).width(s.px(12)).background(ColorPalette.brand))
            Spacer(Modifier.width(s.px(8)))
            Text("四柱流运格式", color = ColorPalette.ink, fontSize = s.sp(13.5f), fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(s.px(8)))

        ThemedPage {
            // The table receives the three current order strings, so it redraws with the new
            // column order as soon as any toggle below changes them.
            OrderPreviewTable(sectionOrder, natalOrder, flowOrder, null, null, null, null)
            Box(Modifier.fillMaxWidth().height(s.px(1)).background(PaipanColors.divider))
            // The selected index is 1 only when sectionOrder equals "flowFirst". Any other stored
            // string shows option 0, and choosing it writes "natalFirst". For example, an unknown
            // value shows 四柱 first.
            OrderToggle(
                "整体切换",
                listOf("四柱" to 92f, "流运" to 55f),
                listOf("流运" to 55f, "四柱" to 92f),
                if (sectionOrder == "flowFirst") 1 else 0,
                true
            ) {
                sectionOrder = if (it == 1) "flowFirst" else "natalFirst"
                BaziPrefs.putPrefString(BaziPrefs.getDisplayKey("sectionOrder"), sectionOrder)
            }
            Box(Modifier.fillMaxWidth().height(s.px(1)).background(PaipanColors.divider))
            // Only "yearFirst" selects index 1. Everything else, including an unrecognised saved
            // value, shows the hour-first layout.
            OrderToggle(
                "四柱切换",
                listOf("时 日 月 年" to 1f),
                listOf("年 月 日 时" to 1f),
                if (natalOrder == "yearFirst") 1 else 0,
                false
            ) {
                natalOrder = if (it == 1) "yearFirst" else "hourFirst"
                BaziPrefs.putPrefString(BaziPrefs.getDisplayKey("natalOrder"), natalOrder)
            }
            Box(Modifier.fillMaxWidth().height(s.px(1)).background(PaipanColors.divider))
            // Only "monthFirst" selects index 1. Any other value shows the luck-first order, and
            // choosing it writes "luckFirst".
            OrderToggle(
                "流年大运切换",
                listOf("大运 流年 流月" to 1f),
                listOf("流月 流年 大运" to 1f),
                if (flowOrder == "monthFirst") 1 else 0,
                false
            ) {
                flowOrder = if (it == 1) "monthFirst" else "luckFirst"
                BaziPrefs.putPrefString(BaziPrefs.getDisplayKey("flowOrder"), flowOrder)
            }
        }
        Spacer(Modifier.height(s.px(12)))

        ThemedPage {
            Box(
                Modifier.fillMaxWidth().height(s.px(34)).background(PaipanColors.sectionBg)
                    .padding(horizontal = s.px(13)),
                contentAlignment = Alignment.CenterStart
            ) {
                Text("字体设置", color = ColorPalette.textPrimary, fontSize = s.sp(12.5f), fontWeight = FontWeight.Bold)
            }
            SwitchRow("四柱五行颜色", null, wuxingColor) {
                wuxingColor = it
                BaziPrefs.putPrefBoolean(BaziPrefs.getDisplayKey("wuxingColor"), it)
            }
        }
        Spacer(Modifier.height(s.px(12)))

        ThemedPage {
            // The DISPLAY defaults must hold "luckDuration" as an Int. A missing key or another
            // type makes this cast throw.
            val defaultDuration = RuleDefaults.defaultsOf(RuleDefaults.Category.DISPLAY)["luckDuration"] as Int
            // No onClick is passed, so this row is not clickable but still draws its chevron. If
            // luckDuration is 10 and the default is 10, the value reads "10年大运（默认）"; with 12 it
            // reads "12年大运".
            NavRow(
                "显示大运时间",
                "${BaziPrefs.luckDuration}年大运" + (if (BaziPrefs.luckDuration == defaultDuration) "（默认）" else "")
            )
            Box(Modifier.fillMaxWidth().height(s.px(1)).background(PaipanColors.divider))
            SwitchRow("小知识弹窗（教学提示）", "主星、副星、星运、自坐、纳音、节气、星座等", knowledge) {
                knowledge = it
                BaziPrefs.putPrefBoolean(BaziPrefs.getDisplayKey("knowledgeTooltip"), it)
            }
        }
        Spacer(Modifier.height(s.px(12)))

        ThemedPage {
            SwitchRow("岁运并临展示灰圆点 “●”", null, mSui) {
                mSui = it
                BaziPrefs.setMarkerOn("suiyunBinglin", it)
            }
            Box(Modifier.fillMaxWidth().height(s.px(1)).background(PaipanColors.divider))
            SwitchRow("流年-天合地合展示绿圆点 “●”", null, mHe) {
                mHe = it
                BaziPrefs.setMarkerOn("tianheDihe", it)
            }
            // The pillar chips sit directly under their switch. They stay editable, and keep their
            // selection, while the switch is off.
            PillarSelector(pHe) {
                pHe = it
                BaziPrefs.setMarkerPillars("tianheDihe", it)
            }
            Box(Modifier.fillMaxWidth().height(s.px(1)).background(PaipanColors.divider))
            SwitchRow("流年-天克地冲展示红圆点 “●”", null, mChong) {
                mChong = it
                BaziPrefs.setMarkerOn("tiankeDichong", it)
            }
            PillarSelector(pChong) {
                pChong = it
                BaziPrefs.setMarkerPillars("tiankeDichong", it)
            }
        }
        Spacer(Modifier.height(s.px(12)))

        showNote("三组顺序控件不是开关——每个选项把“排出来会长什么样”直接画在按钮里,预览表跟着实时换列序。标点由规则设置里的关系引擎算出,显示设置只决定渲不渲、渲在哪几柱。")
        Spacer(Modifier.height(s.px(12)))

        ThemedPage {
            // A null total gives "", which hides the value. A total of 0 still shows "已存 0 个命盘".
            NavRow("我的案例", caseTotal?.let { "已存 $it 个命盘" } ?: "", onCases)
            Box(Modifier.fillMaxWidth().height(s.px(1)).background(PaipanColors.divider))
            NavRow("排盘记录", historyTotal?.let { "共 $it 条" } ?: "", onCases)
        }
        Spacer(Modifier.height(s.px(24)))


    }

    // The sheet is composed after the Column so it draws above it. Picking a theme updates the
    // theme state, which refreshes the label in the theme row. The third lambda hides the sheet
    // again.
    if (themeSheet) {
        ThemeSheet(theme, { theme = it }, { themeSheet = false })
    }
}

@Composable
internal fun ToggleSummaryCard(
    title: String,
    count: Int,
    containerColor: Color,
    borderColor: Color,
    titleColor: Color,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val s = rememberDesignScale()
    // The caller's modifier comes first so its weight applies before the fixed 62-unit height. The
    // clip then rounds the background, border and click ripple to the same 14-unit corners.
    Column(
        modifier = modifier.height(s.px(62)).clip(RoundedCornerShape(s.px(14))).background(containerColor)
            .border(s.px(1), borderColor, RoundedCornerShape(s.px(14)))
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, color = titleColor, fontSize = s.sp(14.5f), fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(s.px(3)))
        Text("$count 个开关", color = ColorPalette.textWeak, fontSize = s.sp(10f))
    }
}

@Composable
internal fun SwitchRow(title: String, subtitle: String?, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val s = rememberDesignScale()
    // The row is 47 units high with no subtitle and 60 with one, which leaves room for the second
    // line of text.
    Row(
        modifier = Modifier.fillMaxWidth().height(s.px(if (subtitle == null) 47 else 60))
            .padding(start = s.px(14), end = s.px(18)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = PaipanColors.rowTitle, fontSize = s.sp(13.5f))
            if (subtitle != null) {
                Spacer(Modifier.height(s.px(3)))
                Text(subtitle, color = ColorPalette.textWeak, fontSize = s.sp(10.5f))
            }
        }
        // The switch is hoisted: it only shows the checked value it is given. The caller must
        // update its state in onCheckedChange, or the switch will not move.
        ToggleRow(checked, 42, 25, onToggle = onCheckedChange)
    }
}

@Composable
internal fun NavRow(title: String, value: String, onClick: (() -> Unit)? = null) {
    val s = rememberDesignScale()
    // clickable is added only when onClick is non-null, so display-only rows get no ripple. It
    // comes before padding, so the whole row, including its padding, responds to taps.
    Row(
        modifier = Modifier.fillMaxWidth().height(s.px(47))
            .let { if (onClick != null) it.clickable { onClick() } else it }
            .padding(start = s.px(14), end = s.px(18)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = PaipanColors.rowTitle, fontSize = s.sp(13.5f))
        // The weighted spacer pushes the value and the chevron to the end of the row.
        Spacer(Modifier.weight(1f))
        // A blank value drops both the text and its 6-unit gap, so the chevron sits flush at the
        // end.
        if (value.isNotBlank()) {
            Text(value, color = ColorPalette.textSecondary, fontSize = s.sp(12.5f))
            Spacer(Modifier.width(s.px(6)))
        }
        Text("›", color = PaipanColors.chevron, fontSize = s.sp(15f))
    }
}
