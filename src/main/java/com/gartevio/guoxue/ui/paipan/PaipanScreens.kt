/*
 * Shows a Bazi chart screen in Jetpack Compose, built from a query string that is parsed into
 * chart parameters. ChartScreen keeps the load status, the selected tab, the view mode, the
 * display settings and the privacy toggle in local state. Launched effects save the tab, follow
 * outside tab requests and reload the chart whenever the query, view mode or rule set changes. The
 * layout stacks a top bar, optional upgrade dialogs, a tab row and a progress bar over a clipped
 * area. In that area a collapsible header floats above the chart pages and is pushed up or pulled
 * down by a nested-scroll connection that takes scroll before the pages do.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziCalendarHelper
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.boldFontFamily
import com.gartevio.guoxue.ui.theme.regularFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale

object PaipanScreens {
    /** Banner shown when the extended chart data is not available. */
    @Composable
    fun ExtendedDataNotice() {
        val scale = rememberDensityScale()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.Accent.copy(alpha = 0.18f))
                .padding(horizontal = scale.dp(16), vertical = scale.dp(8))
        ) {
            Text(
                text = "扩展数据暂不可用,盘面部分内容会缺失",
                color = ColorPalette.TextSecondary,
                fontSize = scale.sp(11.5f),
                fontWeight = FontWeight.Medium,
                fontFamily = regularFontFamily
            )
        }
    }

    @Composable
    fun ChartScreen(query: String, nav: NavActions) {
        val scale = rememberDensityScale()
        val context = LocalContext.current
        val params = remember(query) { BaziParams.parseQuery(query) }
        // These holders have no key, so the previous chart and its status stay visible across a
        // query change until the new load writes to them.
        val content = remember { mutableStateOf<BaziContent?>(null) }
        val loading = remember { mutableStateOf(true) }
        val loadError = remember { mutableStateOf<String?>(null) }
        val extendedDataMissing = remember { mutableStateOf(false) }
        // The starting tab comes from ChartQuery.tabIndex, so a saved or requested tab is restored
        // instead of always opening on the first one.
        val selectedTab = remember(query) { mutableIntStateOf(QueryTabState.getTabFor(query)) }
        val viewMode = remember(query) { mutableIntStateOf(params.liunian) }
        // Settings are read from BaziPrefs once for this composition. A change to ruleSet restarts
        // the chart load further down.
        val displaySettings = remember { mutableStateOf(BaziPrefs.isMinggongShengong()) }
        val ruleSet = remember { mutableStateOf(BaziPrefs.jiaoyunSchool()) }
        val hidePrivate = remember { mutableStateOf(false) }
        // The tab order matters here: index 0 hides the lunar line, index 2 starts with the header
        // collapsed, and index 3 shows no header at all.
        val tabs = listOf("基本信息", "基本排盘", "专业细盘", "断事笔记")
        val showUpgradeDialog = remember { mutableStateOf(false) }
        val showSaveLimitDialog = remember { mutableStateOf(false) }

        LaunchedEffect(query, selectedTab.intValue) {
            QueryTabState.setTabQuery(selectedTab.intValue, query)
        }
        // The Unit key starts this once for the life of the composition. It receives the tab state
        // holder so that it can write new selections into it.
        LaunchedEffect(Unit) {
            ProTabAccessCheck(2, selectedTab)(this)
        }

        val autoSaved = remember(query) { mutableStateOf(false) }
        val recordId = remember(query) { mutableIntStateOf(params.casesId) }
        // A change to any key cancels the running load and starts a new one. The state holders are
        // passed in so that loadChart writes its results, errors and dialog flags straight into
        // them.
        LaunchedEffect(query, viewMode.intValue, ruleSet.value) {
            BaziResultCoroutine(
                params, context, loading, loadError, extendedDataMissing,
                viewMode, content, autoSaved, showSaveLimitDialog, recordId
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.Background)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .background(ColorPalette.TopBarBackground)
            ) {
                TopBarWithSelectableList(
                    title = "八字命盘",
                    onBack = { nav.back() },
                    items = listOf(
                        "记录" to { nav.openRecords() },
                        "设置" to { nav.openSettings() }
                    )
                )
            }
            if (showUpgradeDialog.value) {
                showVipFeatureDialog(nav = nav, onDismiss = { showUpgradeDialog.value = false })
            }
            // This dialog opens when loadChart sets showSaveLimitDialog. It is independent of the
            // dialog above, so both can be open at the same time.
            if (showSaveLimitDialog.value) {
                showVipFeatureDialog(
                    nav = nav,
                    onDismiss = { showSaveLimitDialog.value = false },
                    message = "案例保存已达免费上限"
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.TabBarBackground)
            ) {
                tabs.forEachIndexed { index, title ->
                    val selected = index == selectedTab.intValue
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(scale.dp(44))
                            .clickable { ProTabClickAction(index, selectedTab, showUpgradeDialog).invoke() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = title,
                            color = if (selected) ColorPalette.Accent else Color.Black.copy(alpha = 0.6f),
                            fontSize = scale.sp(13.5f),
                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                            fontFamily = if (selected) boldFontFamily else regularFontFamily
                        )
                        // Underline for the selected tab
                        if (selected) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = scale.dp(6))
                                    .width(scale.dp(20))
                                    .height(scale.dp(2))
                                    .background(ColorPalette.Accent)
                            )
                        }
                    }
                }
            }

            // The thin bar appears only while a reload runs over a chart that is already shown.
            // During the first load content is null, and ChartPages receives loading and loadError
            // itself.
            if (loading.value && content.value != null) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.dp(3)),
                    color = ColorPalette.Accent,
                    trackColor = ColorPalette.Accent.copy(alpha = 0.22f)
                )
            }

            val chart = content.value
            val density = LocalDensity.current
            // Header height in pixels, measured by onSizeChanged on the header column. It is 0
            // until the first measurement.
            val headerHeight = remember { mutableIntStateOf(0) }
            // Null means the user has not scrolled the header on this tab, so the default for the
            // tab applies.
            val headerOffset = remember { mutableStateOf<Float?>(null) }
            // Clearing the offset on a tab change lets each tab start again from its own default.
            LaunchedEffect(selectedTab.intValue) {
                headerOffset.value = null
            }
            // Vertical shift of the collapsible header; collapsed by default on the detailed tab
            val headerShift = (headerOffset.value
                ?: if (selectedTab.intValue == 2) -headerHeight.intValue.toFloat() else 0f)
                .coerceIn(-headerHeight.intValue.toFloat(), 0f)
            // The connection is remembered per tab state holder. It reads the state holders each
            // time it scrolls, so the captured references stay current.
            val scrollConnection = remember(selectedTab) {
                object : NestedScrollConnection {
                    /**
                     * The header moves before the pages scroll. Example: height 300, current -100,
                     * available.y -250 gives next -300, so -200 is used here and -50 goes on to
                     * the pages. A downward drag opens the header before the pages scroll back.
                     */
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        val height = headerHeight.intValue.toFloat()
                        val current = headerOffset.value
                            ?: if (selectedTab.intValue == 2) -height else 0f
                        val next = (current + available.y).coerceIn(-height, 0f)
                        headerOffset.value = next
                        // Only the distance the header actually moved is reported as used; what is
                        // left passes on to the nested pages.
                        return Offset(0f, next - current)
                    }
                }
            }

            // clipToBounds stops the header, when translated upward, from drawing over the tab row
            // above it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
                    .nestedScroll(scrollConnection)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = with(density) { (headerHeight.intValue + headerShift).toDp() })
                ) {
                    ChartBody {
                        PaipanTabContent(
                            chart, params, nav, context, selectedTab, viewMode,
                            loading, loadError, displaySettings, ruleSet
                        )
                    }
                }
                // Declared after the pages so that it draws on top of them. graphicsLayer
                // translation leaves layout alone, so onSizeChanged always reports the full
                // height, not the visible part.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { headerHeight.intValue = it.height }
                        .graphicsLayer { translationY = headerShift }
                ) {
                    // No header content is shown on tab 3 or before a chart has loaded. In that
                    // case the column holds at most the extended-data notice.
                    val headerContent = if (chart != null && selectedTab.intValue != 3) chart else null
                    if (headerContent != null) {
                        val dayLabel = headerContent.ganzhi?.ganzhiDay
                        // The avatar shows the first character of the day pillar label, or nothing
                        // when there is no day pillar.
                        val avatarText = if (dayLabel != null) dayLabel.take(1) else ""
                        // hidePrivate is passed to ChartHeaderActions, which flips it. Name, lunar
                        // and solar lines are then masked with ＊＊.
                        val displayName = if (hidePrivate.value) {
                            "＊＊"
                        } else {
                            params.name.ifEmpty { "未命名" }
                        }
                        val lunarLine = if (selectedTab.intValue == 0) {
                            ""
                        } else if (hidePrivate.value) {
                            "农历 ＊＊"
                        } else {
                            "农历 " + headerContent.getNongliText()
                        }
                        val solarLine = if (selectedTab.intValue != 0) {
                            if (hidePrivate.value) {
                                "阳历 ＊＊"
                            } else {
                                // The solar text is recomputed on every recomposition because it
                                // is not remembered. A null result leaves the line empty.
                                val solar = BaziCalendarHelper.solarDateTime(
                                    params.time,
                                    params.timeYinyang,
                                    headerContent.difangTime?.difangshi,
                                    headerContent.difangTime?.difangshiSecond,
                                    0,
                                    false
                                )
                                if (solar != null) {
                                    // When the birth time is unknown, only the first ten
                                    // characters are kept and 未知 is appended. Otherwise the first
                                    // sixteen are kept.
                                    if (params.isHourUnknown) {
                                        "阳历 " + solar.take(10) + " 未知"
                                    } else {
                                        "阳历 " + solar.take(16)
                                    }
                                } else {
                                    ""
                                }
                            }
                        } else {
                            ""
                        }
                        val zodiacLine = headerContent.zodiac
                            .takeIf { it.isNotEmpty() }
                            ?.let { "生肖：$it" } ?: ""
                        // A non-empty explicit gender string takes priority over the one derived
                        // from isMale.
                        val gender = params.xingbie.ifEmpty { if (params.isMale) "男" else "女" }
                        // When ageOf returns null, the label shows only the gender.
                        val age = BaziCalendarHelper.virtualAge(headerContent.ganzhi?.time?.take(4)?.toIntOrNull())
                        ChartHeader(
                            avatarText,
                            displayName,
                            lunarLine,
                            solarLine,
                            { BaziOwnerBarContent(nav, params, viewMode, recordId, hidePrivate) },
                            zodiacLine,
                            if (age != null) "$age 岁 · $gender" else gender
                        ) {
                            ChartHeaderBadges(scale, selectedTab, displaySettings)
                        }
                    }
                    // The notice sits inside the header column, so it slides with the header and
                    // its height counts toward headerHeight.
                    if (extendedDataMissing.value) {
                        ExtendedDataNotice()
                    }
                }
            }
        }
    }
}
