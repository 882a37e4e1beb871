/*
 * Holds fixed ARGB colors shared by the chart screen's tables, rows, relation markers, switches,
 * hints and segment chips. getRelationColor matches the relation name exactly: "阻塞" gives
 * RelBlock, "流通" gives RelFlow, and any other string, including an empty one, gives RelNeutral.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.graphics.Color

/**
 * 排盘界面多组件共用的颜色。
 */
internal object PaipanColors {
    // 表头底
    val TableHead = Color(0xFFF6EFE2); val RowSoft = Color(0xFFFBF7EE); val RowCurrent = Color(0xFFFBF1EA)
    val LineStrong = Color(0xFFECDCC8); val LineWeak = Color(0xFFF0E9DC)
    /**
     * Placeholder is the color of NameInputHint's empty-name prompt.
     */
    val Placeholder = Color(0xFFC3BBAA); val NavAction = Color(0xFF6C6455)
    // 关系色：流通 / 阻塞 / 其他
    val RelFlow = Color(0xFF3F7A44); val RelBlock = Color(0xFFB23A2E); val RelNeutral = Color(0xFFB08842)
    val RelLine = Color(0xFFA9CFA8)
    val RowLine = Color(0xFFF4EDE0)
    val TableRowLine = Color(0xFFF7F1E6)
    val SwitchOff = Color(0xFFE6DBC6); val SelectRingOff = Color(0xFFD8CFBD); val GoldSoftBg = Color(0xFFFBF3E2); val GoldSoftInk = Color(0xFF8A6A2E)
    val OnPrimaryGold = Color(0xFFFBE6C8)
    val RowInk = Color(0xFF3A352D)
    val OnFillInk = Color(0xFFFFFDF8)

    val HintLine = Color(0xFFF0E0C8)
    val EntryBasicBorder = Color(0xFFE6C3BA)
    val CorrectionValue = Color(0xFFC0392B)
    /**
     * SegSelBorder holds the same value as RelBlock but is a separate constant, so changing one
     * leaves the other as it is.
     */
    val SegSelBg = Color(0xFFFDF6F3); val SegSelBorder = Color(0xFFB23A2E); val SegSelChip = Color(0xFFF7E5DF); val SegOffChip = Color(0xFFF2ECE0)
    // 各页面沿用的小写名与别名：同一颜色的其它叫法
    @get:JvmName("tableHeadColor") val tableHead = TableHead; @get:JvmName("rowSoftColor") val rowSoft = RowSoft; @get:JvmName("lineStrongColor") val lineStrong = LineStrong; @get:JvmName("lineWeakColor") val lineWeak = LineWeak
    @get:JvmName("placeholderColor") val placeholder = Placeholder; @get:JvmName("rowLineColor") val rowLine = RowLine; @get:JvmName("tableRowLineColor") val tableRowLine = TableRowLine; @get:JvmName("relBlockColor") val relBlock = RelBlock
    @get:JvmName("correctionValueColor") val correctionValue = CorrectionValue; @get:JvmName("goldSoftInkColor") val goldSoftInk = GoldSoftInk; @get:JvmName("switchOffColor") val switchOff = SwitchOff
    val actionText = NavAction; val chevron = Placeholder; val rowTitle = RowInk; val label = RowInk
    val accent = RelBlock; val accentText = RelBlock; val highlight = RelBlock; val toggleOn = RelBlock
    val genderSelected = RelBlock
    val accentBg = SegSelBg; val accentRowFill = SegSelBg; val selectedBg = SegSelBg; val PrimaryBg = SegSelBg
    val accentBorder = EntryBasicBorder; val infoBorder = HintLine
    val toggleBorder = SelectRingOff; val checkMark = OnFillInk; val BgDeep = OnFillInk
    val divider = LineWeak; val line = LineWeak; val verticalDivider = LineWeak; val sectionDivider = LineWeak
    val cangganDivider = LineWeak
    val border = LineStrong; val outline = LineStrong; val cardBorder = LineStrong; val chipBorder = LineStrong
    val topBarDivider = LineStrong; val headerDivider = LineStrong; val buttonBorder = LineStrong
    val hintBackground = RowSoft; val cellBg = RowSoft; val cangganBackground = RowSoft
    val sectionBg = TableHead; val cardBg = GoldSoftBg
    val segmentBackground = SegOffChip; val chipBg = SegOffChip; val chipTrack = SegOffChip
    val chipBackground = SegOffChip; val indexLetter = Placeholder
    val chipMute = Color(0xFFEFE8DA); val card = OnFillInk; val cardBackground = OnFillInk
    val headerBackground = OnFillInk; val buttonBackground = OnFillInk
    val muted = Color(0xFF8A8172); val textWeak = Color(0xFFA89E8C); val textPrimary = Color(0xFF23201C)

    /** 按关系名取色：流通、阻塞各有专色，其余为中性色。 */
    fun getRelationColor(relation: String): Color = when (relation) {
        "阻塞" -> RelBlock
        "流通" -> RelFlow
        else -> RelNeutral
    }
}
