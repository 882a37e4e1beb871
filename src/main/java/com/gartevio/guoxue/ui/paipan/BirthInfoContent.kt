/*
 * Renders a scrollable birth-information form inside a single rounded card, reading and writing
 * the state holders passed in rather than owning any state itself. Plain inputs such as sex,
 * calendar and the archive switch write straight into their MutableStates. Rows that need a picker
 * only raise a show flag (showBirthSheet, showRegionSheet, showProjectSheet, showGroupSheet) for
 * the caller to open the matching sheet. lpOn chooses which grouping row appears and is also given
 * to SubmitChartAction, which receives the same states when the save button is tapped.
 */
package com.gartevio.guoxue.ui.paipan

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.bodyFontFamily
import com.gartevio.guoxue.ui.theme.titleFontFamily

/** 出生信息表单：姓名、性别与历法选择、出生时间/地区/分组、真太阳时提示、存档开关与保存按钮。 */
class BirthInfoContent(
    private val density: DensityScale,
    private val lpOn: Boolean,
    private val currentTimeText: String,
    private val ctx: Context,
    private val nameState: MutableState<String>,
    private val sexState: MutableIntState,
    private val provState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val birthState: MutableState<BaziBirthValue>,
    private val archiveState: MutableState<Boolean>,
    private val groupIdState: MutableState<Int?>,
    private val projectIdState: MutableIntState,
    private val origin: BaziParams,
    private val scope: CoroutineScope,
    private val nav: NavActions,
    private val showBirthSheet: MutableState<Boolean>,
    private val birthDisplay: String,
    private val showRegionSheet: MutableState<Boolean>,
    private val showProjectSheet: MutableState<Boolean>,
    private val projectName: MutableState<String>,
    private val showGroupSheet: MutableState<Boolean>,
    private val groupName: MutableState<String>,
    private val trueSolar: MutableState<String>,
    private val saving: MutableState<Boolean>,
) {
    /**
     * As an operator, invoke lets an instance be drawn by calling it like a composable function,
     * for example BirthInfoContent(...)() inside a parent composable.
     */
    @Composable
    operator fun invoke() {
        // The outer column scrolls vertically so the whole form stays reachable on short screens,
        // and every size goes through density.dp so spacing follows DensityScale.
        Column(
            Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = density.dp(16))
                .padding(top = density.dp(14), bottom = density.dp(22))
        ) {
            // Clip and border share the same 18-unit radius so the background and outline meet
            // exactly, and the padding comes after the border so the content sits inside the
            // outline.
            Column(
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(density.dp(18)))
                    .background(ColorPalette.cardBackground())
                    .border(1.dp, PaipanColors.cardBorder, RoundedCornerShape(density.dp(18)))
                    .padding(horizontal = density.dp(16))
                    .padding(top = density.dp(4), bottom = density.dp(16))
            ) {
                // ── 姓名 ────
                PaipanInfoCard(text = "姓名", height = 54) {
                    NameTitleBody(nameState, density)()
                }
                // ── 性别 + 输入历法（高 56），下接分隔线 ────
                Column(Modifier) {
                    Row(
                        Modifier.fillMaxWidth().height(density.dp(56)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The selected tab index is stored directly in sexState, so the list order
                        // fixes the meaning: 0 is 男 and 1 is 女.
                        SelectableTabRow(listOf("男", "女"), sexState.intValue, { sexState.intValue = it })
                        Spacer(Modifier.weight(1f))
                        // The highlighted tab is read back through calendarIdx(), so it always
                        // reflects the value stored in birthState rather than a separate local
                        // index.
                        SelectableTabRow(
                            listOf("公历", "农历", "四柱"),
                            birthState.value.cal,
                            {
                                // birthState is replaced before the sheet flag is raised, so
                                // choosing 农历 (index 1) opens the birth sheet already set to that
                                // calendar.
                                birthState.value = birthState.value.copy(cal = it)
                                showBirthSheet.value = true
                            },
                            15,
                        )
                    }
                    // A 1.dp divider that is not scaled by density, unlike the surrounding sizes.
                    Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.divider))
                }
                // ── 时间/地区/分组 ────
                PaipanInfoCard(text = "出生时间", subtitle = "必填", onClick = { showBirthSheet.value = true }) {
                    // The text is the birthDisplay string passed in, not derived from birthState
                    // here, so the caller must rebuild this object for a new display value to
                    // appear.
                    BirthDisplayBody(birthDisplay)()
                }
                PaipanInfoCard(text = "出生地区", onClick = { showRegionSheet.value = true }) {
                    ProvinceCityText(provState, cityState)()
                }
                // When lpOn is true the row edits the project through projectName and
                // showProjectSheet; otherwise it edits the group through groupName and
                // showGroupSheet. The same flag reaches SubmitChartAction below.
                if (lpOn) {
                    PaipanInfoCard(text = "分组", onClick = { showProjectSheet.value = true }) {
                        ProjectTitleContent(projectName)
                    }
                } else {
                    PaipanInfoCard(text = "分组", onClick = { showGroupSheet.value = true }) {
                        GroupNameContent(groupName)()
                    }
                }
                // ── 真太阳时提示 + 存档开关 ────
                Row(
                    Modifier.fillMaxWidth().padding(top = density.dp(14), bottom = density.dp(16)),
                    horizontalArrangement = Arrangement.spacedBy(density.dp(12)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An empty trueSolar shows a dash placeholder, giving 真太阳时:—; any other value
                    // is appended after the colon, so "12:05" shows 真太阳时:12:05.
                    Text(
                        if (trueSolar.value.isEmpty()) "真太阳时:—" else "真太阳时:" + trueSolar.value,
                        color = ColorPalette.hintText(),
                        fontSize = density.sp(11.5f),
                        fontFamily = bodyFontFamily(),
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        "存档",
                        color = ColorPalette.labelText(),
                        fontSize = density.sp(13f),
                        fontFamily = bodyFontFamily(),
                    )
                    // The switch writes archiveState directly, and that state is one of the values
                    // handed to SubmitChartAction when saving.
                    ToggleRow(archiveState.value, onToggle = { archiveState.value = it })
                }
                // ── 保存按钮（保存中不可点）────
                Box(
                    Modifier.fillMaxWidth()
                        .height(density.dp(52))
                        .clip(RoundedCornerShape(density.dp(26)))
                        .background(ColorPalette.buttonBackground())
                        .clickable(
                            enabled = !saving.value,
                            onClick = SubmitChartAction(
                                currentTimeText, ctx, origin, nameState, sexState, provState, cityState,
                                birthState, archiveState, groupIdState, projectIdState, scope, saving, lpOn, nav,
                            )::invoke,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // While saving.value is true, the clickable on this box is disabled and the
                    // label reads 保存中…, which blocks repeated taps. SubmitChartAction also
                    // receives the saving state and is rebuilt from the current states on every
                    // recomposition.
                    Text(
                        if (saving.value) "保存中…" else "保存并排盘",
                        color = ColorPalette.buttonText(),
                        fontSize = density.sp(17f),
                        fontWeight = FontWeight.Medium,
                        fontFamily = titleFontFamily(),
                        letterSpacing = density.sp(4f),
                    )
                }
            }
        }
    }
}
