/*
 * Builds the Compose information card of the paipan tab from a BaziContent result and the user's
 * BaziParams. ChartInfoPanel resolves the params once through BaziParamsResolver and passes them
 * to ChartDetailsSection. That section turns each field into a display string and renders it
 * through LabeledValueRow, TwoLabelRow or the FourPillarsRow block, switching the accent tint from
 * row to row. Every value falls back to "—" when its source is null, empty or unparsable, so no
 * row disappears. The joinWithParenthesis and findSexagenaryIndex helpers supply the palace texts
 * and the 命卦 year. All sizes go through the design scale from rememberDesignScale.
 */
@file:JvmName("PaipanInfoKt")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziCalendarHelper
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.ui.theme.BodyFontFamily
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.PillarFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import region.formatRegion

/**
 * Information column of the paipan tab: label/value rows for the chart's
 * calendar data, the four pillars and the palace rows. Missing data shows "—".
 */

// Line height of the pillar labels and top offset of the "八字" label.
private const val INFO_BAZI_CAP_H = 13f
private const val INFO_BAZI_LABEL_TOP = 22f

/** Compact 八字 four-pillars block (年月日时 with stacked 干/支). */
@Composable
fun FourPillarsRow(content: BaziContent, params: BaziParams) {
    // Every dp and sp size in this block is scaled through g, so the block resizes together with
    // the other rows.
    val g = rememberDesignScale()
    val gz = content.ganzhi
    // Year, month and day take the pillar text as it is, and a missing ganzhi gives "", which
    // later shows as two dashes. The hour column shows whatever ZhiHelper.nayinForHour returns for
    // the hour pillar and the timeUnknown flag.
    val pillars = listOf(
        "年" to (gz?.ganzhiYear ?: ""),
        "月" to (gz?.ganzhiMonth ?: ""),
        "日" to (gz?.ganzhiDay ?: ""),
        "时" to GanZhiCalendar.maskIfHidden(gz?.ganzhiHour, params.isHourUnknown),
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.cardBackground)
            .padding(horizontal = g.dp(14))
            .padding(top = g.dp(11), bottom = g.dp(9)),
        horizontalArrangement = Arrangement.spacedBy(g.dp(10)),
    ) {
        // The top padding of INFO_BAZI_LABEL_TOP pushes the "八字" label down past the small 年月日时
        // captions, so it lines up with the stem characters.
        Text(
            text = "八字",
            modifier = Modifier
                .width(g.dp(56))
                .padding(top = g.dp(INFO_BAZI_LABEL_TOP)),
            color = ColorPalette.accentLabel,
            fontSize = g.sp(12f),
            fontFamily = BodyFontFamily,
        )
        // The weight(1f) gives the remaining width to the four columns, and SpaceBetween spreads
        // them from edge to edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Only the first two characters of each value are shown. A shorter string gives null
            // from getOrNull, which displays "—" and is coloured as ' '. For example, "甲子" shows 甲
            // above 子, while "" shows two dashes.
            pillars.forEach { (label, value) ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = label,
                        modifier = Modifier.padding(bottom = g.dp(3)),
                        color = ColorPalette.accentLabel,
                        fontSize = g.sp(9.5f),
                        fontFamily = BodyFontFamily,
                        lineHeight = g.sp(INFO_BAZI_CAP_H),
                    )
                    // Stem over branch, each tinted by its five-element colour.
                    listOf(
                        value.getOrNull(0),
                        value.getOrNull(1),
                    ).forEach { ch ->
                        Text(
                            text = ch?.toString() ?: "—",
                            color = Color(FiveElementColors.colorOf(ch ?: ' ')),
                            fontSize = g.sp(21f),
                            fontWeight = FontWeight.Bold,
                            fontFamily = PillarFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = g.sp(24f),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ChartInfoPanel(content: BaziContent, params: BaziParams) {
    val g = rememberDesignScale()
    // The params are resolved once here, so ChartDetailsSection and the FourPillarsRow inside it
    // both get the resolved values when the card is shown through this panel.
    val resolvedParams = BaziPrefs.applyDisplayOptions(params)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.cardBackground)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = g.dp(16))
            .padding(top = g.dp(14), bottom = g.dp(24)),
    ) {
        // The section sits in a scrolling column, so a long card scrolls as a whole instead of
        // being clipped.
        ChartDetailsSection(content, resolvedParams)
    }
}

@Composable
fun ChartDetailsSection(content: BaziContent, params: BaziParams) {
    val g = rememberDesignScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(g.dp(16)))
            .background(ColorPalette.cardBackground)
            .border(1.dp, PaipanColors.border, RoundedCornerShape(g.dp(16))),
    ) {
        // 农历: lunar year, month/day and hour branch, then 阴阳 and 乾造/坤造.
        val lunarParts = content.nongli
        // At least three lunar parts are needed, because index 1 and index 2 are read directly
        // below. Any shorter list makes the whole row "—".
        val lunarText = if (lunarParts == null || lunarParts.size < 3) {
            "—"
        } else {
            // The year comes from index 0 when it is non-empty, and otherwise from index 8. If the
            // list has fewer than nine entries, getOrNull gives null and the year becomes "".
            val year = lunarParts.getOrNull(0)?.takeIf { it.isNotEmpty() }
                ?: lunarParts.getOrNull(8)
                ?: ""
            // The hour is shown only if the first character of hourBranchText is one of the twelve
            // branches. For example, "寅时三刻" gives "寅时", and any other text gives "", which the
            // filter below then drops.
            val hourText = if (params.isHourUnknown) {
                "时辰未知"
            } else {
                content.ganzhi?.ganzhiHourZhi?.trim()?.take(1)
                    ?.takeIf { it.isNotEmpty() && "子丑寅卯辰巳午未申酉戌亥".contains(it) }
                    ?.plus("时")
                    ?: ""
            }
            // The first character of the lunar year pillar is looked up in the stem list, and its
            // index parity picks the label. 甲 at index 0 is even and gives 阳. 乙 at index 1 gives
            // 阴. A character not in the list leaves yinYang null, so the suffix shows only the
            // gender.
            val yinYang = content.ganzhi?.ganzhiYear?.trim()?.take(1)
                ?.takeIf { it.isNotEmpty() }
                ?.let { stem -> "甲乙丙丁戊己庚辛壬癸".indexOf(stem).takeIf { it >= 0 } }
                ?.let { if (it % 2 == 0) "阳" else "阴" }
            // A genderLabel in the content takes priority, and params.isMale is used only when
            // that label is null.
            val gender = content.xingbie ?: if (params.isMale) "乾造" else "坤造"
            val suffix = if (yinYang != null) "（$yinYang $gender）" else "（$gender）"
            // The empty parts are filtered out before joining, so a missing hour leaves no double
            // space. The suffix is always appended.
            listOf(year + "年", "${lunarParts[1]}${lunarParts[2]}", hourText)
                .filter { it.isNotEmpty() }
                .joinToString(" ") + " " + suffix
        }
        LabeledValueRow("农历", lunarText, accent = true)

        // 阳历: shows the clock time as well when it differs from true solar time.
        val solar = BaziCalendarHelper.solarDateTime(
            params.time,
            params.timeYinyang,
            content.difangTime?.difangshi,
            content.difangTime?.difangshiSecond,
            params.dfs,
            params.isHourUnknown,
        )
        // When the time is unknown, only the first ten characters of the solar string are kept,
        // followed by "时辰未知".
        val solarText = when {
            solar == null -> "—"
            params.isHourUnknown -> solar.take(10) + " 时辰未知"
            else -> {
                // The clock time is rebuilt from the date BaziCalendarHelper.clockDate returns and
                // the raw input after character 11. An input with no time part becomes "00:00:00".
                val clockDate = BaziCalendarHelper.solarDate(
                    content.difangTime?.difangshiSecond,
                    params.time,
                    params.timeYinyang,
                    content.difangTime?.difangshi,
                )
                val clock = clockDate?.let { date ->
                    val time = params.time.trim().drop(11).ifEmpty { "00:00:00" }
                    // A five-character time is padded with seconds. For example, "1990-05-01
                    // 08:30" yields "08:30:00", so the text comparison below uses the same time
                    // form as longer inputs.
                    date + " " + (if (time.length == 5) "$time:00" else time)
                }
                // The clock time is added only when it exists and its text differs from the solar
                // string. Identical strings show just one line.
                if (clock != null && clock != solar) {
                    solar + "\n（真太阳时；钟表时 " + clock + "）"
                } else {
                    solar
                }
            }
        }
        LabeledValueRow("阳历", solarText, accent = false)

        val trueSolarText = content.difangTime?.difangshi?.takeIf { it.isNotEmpty() }?.let {
            // A mode value of exactly 1 adds the note that the chart follows this time. Any other
            // value adds the not-enabled note.
            it + if (params.dfs == 1) "\n（本盘按此时刻排）" else "\n（未启用，本盘按北京时间排）"
        } ?: "—"
        LabeledValueRow("真太阳时", trueSolarText, accent = true)
        LabeledValueRow("出生地区", formatRegion(params.province, params.city), accent = false)

        FourPillarsRow(content, params)

        // The 人元司令 row shows only a non-empty description. A null mingpan, null renyuanSiling or
        // empty text shows "—".
        val renyuan = content.pro?.renyuanSiling?.text?.takeIf { it.isNotEmpty() } ?: "—"
        LabeledValueRow("人元司令", renyuan, accent = true)

        // 出生节气: distance from the previous and to the next solar term.
        val birthMillis = BaziCalendarHelper.parseToEpochSecond(solar)
        val jieqiText = if (birthMillis != null) {
            buildList {
                val previous = content.qianJieqi
                // The term timestamps are text parsed with toLongOrNull, so a non-numeric value
                // reaches durationBetween as null. Whichever side then gets no duration adds no
                // entry.
                val previousMillis = previous?.time?.toLongOrNull()
                BaziCalendarHelper.spanBetween(previousMillis, birthMillis)?.let {
                    // A term with no name is labelled with a generic 前节气 or 后节气 so the distance
                    // still reads correctly.
                    add((previous?.name ?: "前节气") + "后 " + it.days + " 天 " + it.hours + " 时")
                }
                val next = content.houJieqi
                val nextMillis = next?.time?.toLongOrNull()
                BaziCalendarHelper.spanBetween(birthMillis, nextMillis)?.let {
                    add((next?.name ?: "后节气") + "前 " + it.days + " 天 " + it.hours + " 时")
                }
            }.joinToString("  ·  ").ifEmpty { "—" }
        } else {
            "—"
        }
        LabeledValueRow("出生节气", jieqiText, accent = false)

        // listOfNotNull drops absent terms, and mapNotNull drops terms with empty timeText. The
        // trim removes the leading space left when a term has no name. Each remaining term gets
        // its own line.
        val jieqiTimes = listOfNotNull(content.qianJieqi, content.houJieqi).mapNotNull { jieqi ->
            jieqi.timestr?.takeIf { it.isNotEmpty() }?.let { time ->
                ((jieqi.name ?: "") + " " + time).trim()
            }
        }.joinToString("\n")
        LabeledValueRow("节气时刻", jieqiTimes.ifEmpty { "—" }, accent = true)

        val taiYuan = joinWithParenthesis(
            content.ganzhi?.shensha?.zonghe?.taiyuan,
            content.ganzhi?.nayin?.taiyuan,
        )
        val palaces = content.ganzhi?.shensha?.zonghe
        // The two 空亡 parts default separately, so a chart missing both shows "— —".
        val kongWangFirst = palaces?.niankong?.takeIf { it.isNotEmpty() } ?: "—"
        val kongWangSecond = palaces?.rikong?.takeIf { it.isNotEmpty() } ?: "—"
        TwoLabelRow("胎元", taiYuan, "空亡", kongWangFirst + " " + kongWangSecond, accent = false)

        val mingGong = joinWithParenthesis(
            content.ganzhi?.shensha?.zonghe?.minggong,
            content.ganzhi?.nayin?.minggong,
        )
        // 胎息: stem five ahead and branch mirrored from the day pillar.
        val dayPillar = content.ganzhi?.ganzhiDay?.trim() ?: ""
        // The stem and branch are taken from a two-character day pillar. For example, 甲子 has stem
        // 0 and branch 0, giving stem (0+5)%10=5, 己, and branch (13-0)%12=1, 丑, so the result is
        // 己丑. A day pillar of any other length, or a character outside the lists, leaves taiXi
        // null.
        val taiXi = if (dayPillar.length == 2) {
            "甲乙丙丁戊己庚辛壬癸".indexOf(dayPillar[0]).takeIf { it >= 0 }?.let { stem ->
                "子丑寅卯辰巳午未申酉戌亥".indexOf(dayPillar[1]).takeIf { it >= 0 }?.let { branch ->
                    "" + "甲乙丙丁戊己庚辛壬癸"[(stem + 5) % 10] +
                        "子丑寅卯辰巳午未申酉戌亥"[(13 - branch) % 12]
                }
            }
        } else {
            null
        }
        TwoLabelRow(
            "命宫",
            mingGong,
            "胎息",
            if (taiXi == null) "—" else joinWithParenthesis(taiXi, null),
            accent = true,
        )

        val shenGong = joinWithParenthesis(
            content.ganzhi?.shensha?.zonghe?.shengong,
            content.ganzhi?.nayin?.shengong,
        )
        // The row shows "—" when no matching year is found or when mingGua returns null.
        val mingGua = BaziCalendarHelper.mingGuaOf(findSexagenaryIndex(content, params), params.isMale)?.display ?: "—"
        TwoLabelRow("身宫", shenGong, "命卦", mingGua, accent = false)
    }
}

/** One row holding two label/value pairs side by side. */
@Composable
fun TwoLabelRow(
    firstLabel: String,
    firstValue: String,
    secondLabel: String,
    secondValue: String,
    accent: Boolean,
) {
    val g = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (accent) PaipanColors.accentRowFill else Color.Transparent)
            .padding(horizontal = g.dp(14), vertical = g.dp(10)),
    ) {
        // Each pair fills half the row through weight(1f), so the second label always starts at
        // the middle whatever the length of the first value.
        for ((label, value) in listOf(firstLabel to firstValue, secondLabel to secondValue)) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(g.dp(8)),
            ) {
                Text(
                    text = label,
                    color = ColorPalette.secondaryText,
                    fontSize = g.sp(12f),
                    fontFamily = BodyFontFamily,
                )
                Text(
                    text = value,
                    color = ColorPalette.primaryText,
                    fontSize = g.sp(12.5f),
                    fontFamily = BodyFontFamily,
                )
            }
        }
    }
}

/** A label/value row; `accent` tints alternating rows. */
@Composable
fun LabeledValueRow(label: String, value: String, accent: Boolean) {
    val g = rememberDesignScale()
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (accent) PaipanColors.accentRowFill else Color.Transparent)
            .padding(horizontal = g.dp(14), vertical = g.dp(10)),
        horizontalArrangement = Arrangement.spacedBy(g.dp(10)),
    ) {
        // The fixed 56-unit label width matches the "八字" label in FourPillarsRow, so all values
        // start in the same column.
        Text(
            text = label,
            modifier = Modifier.width(g.dp(56)),
            color = ColorPalette.accentLabel,
            fontSize = g.sp(12f),
            fontFamily = BodyFontFamily,
        )
        Text(
            text = value,
            color = ColorPalette.primaryText,
            fontSize = g.sp(12.5f),
            fontFamily = BodyFontFamily,
            lineHeight = g.sp(19f),
        )
    }
}

/**
 * Appends the second text in full-width parentheses, looking it up from the
 * first when absent or empty; "—" when the first is absent or empty.
 */
fun joinWithParenthesis(nayin: String?, kongWang: String?): String {
    // The early return makes a missing or empty first argument give "—" even when the second is
    // present.
    val n = nayin?.takeIf { it.isNotEmpty() } ?: return "—"
    // The second text is used as given when it is non-empty. Otherwise it is looked up with
    // BaziCalendarHelper.nayinOf on the first, and if that lookup also returns null, the first
    // text is returned with no parentheses.
    val k = kongWang?.takeIf { it.isNotEmpty() } ?: BaziCalendarHelper.getNayin(n)
    return if (k != null) "$n（$k）" else n
}

/**
 * Finds the year within one year of the birth year whose sexagenary position
 * matches the chart's year pillar.
 */
fun findSexagenaryIndex(content: BaziContent, params: BaziParams): Int? {
    val yearPillar = content.ganzhi?.ganzhiYear
    val birthYear = params.time.take(4).toIntOrNull()
    // A year pillar that ganzhiIndex cannot index, or a birth date whose first four characters are
    // not a number, gives null.
    val index = BaziCalendarHelper.ganZhiToIndex(yearPillar) ?: return null
    if (birthYear == null) return null
    // Only the birth year and the years on either side of it are tried, and the first one whose
    // floorMod(year - 4, 60) equals the index is returned. For example, with birthYear 1984 and
    // index 0, 1983 gives 59 and 1984 gives 0, so the result is 1984. If no year in the range
    // matches, the result is null.
    return (birthYear - 1..birthYear + 1).firstOrNull { Math.floorMod(it - 4, 60) == index }
}
