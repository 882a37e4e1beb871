/*
 * The display switches of the basic and the professional chart pages, as the display settings
 * pages (PaipanSettingsScreen) lay them out: a table card of the pillar rows (head over rows, one
 * switch a row) and a list card of the remaining items. Every key is a field of the DISPLAY
 * group's "basic" or "professional" map in BaziSettings, which holds its default; PaipanFlagCache
 * reads and writes the values. DiscoverComposables draws the table card, ResetButton the reset row.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Both pages share the same pillar rows and the same head. They differ only in the list card:
 * basic holds shensha alone, while pro puts dayunBand, qiyun, jiaoyun and yayun before it.
 */
object PaipanSpecs {
    /** 列表卡中的一项显示开关；hidden 的项不上页面，只按默认值生效。 */
    class RuleItem(val key: String, val title: String, val desc: String? = null, private val hidden: Boolean = false) {
        /**
         * isHidden only reports the flag. basicItems and proItems do not filter on it, so a hidden
         * key still counts as a switch, and isShown reads its stored value.
         */
        fun isHidden(): Boolean = hidden
    }

    /** 表格卡中的一行：对应命盘的一行柱内容。 */
    class Row(val key: String, val label: String, val note: String)

    /**
     * Both basicTable and proTable return this one list, so a row added here appears on both
     * pages.
     */
    private val pillarRows = listOf(
        Row("zhuxing", "主星", "四柱天干的十神"),
        Row("canggan", "藏干", "地支所藏天干及其十神"),
    )

    fun basicTable(): List<Row> = pillarRows
    fun proTable(): List<Row> = pillarRows

    fun basicHead(): List<String> = listOf("行", "内容", "显示")
    fun proHead(): List<String> = listOf("行", "内容", "显示")

    fun basicSpecs(): List<RuleItem> = listOf(
        RuleItem("shensha", "神煞", "四柱下方列出所带神煞"),
    )

    fun proSpecs(): List<RuleItem> = listOf(
        RuleItem("dayunBand", "大运栏", "小运与十步大运"),
        RuleItem("qiyun", "起运", "起运时间"),
        RuleItem("jiaoyun", "交运", "交运时间"),
        RuleItem("yayun", "流年横向滑动", null),
        RuleItem("shensha", "神煞", "四柱下方列出所带神煞"),
    )

    /** 一页的全部开关键：表格行与列表项。 */
    fun basicItems(): List<String> = basicTable().map { it.key } + basicSpecs().map { it.key }
    /**
     * For example, proItems gives seven keys: zhuxing, canggan, dayunBand, qiyun, jiaoyun, yayun,
     * shensha. basicItems gives three. shensha sits in both, so it can be switched per page.
     */
    fun proItems(): List<String> = proTable().map { it.key } + proSpecs().map { it.key }

    /** 不在开关之列的字段总是显示；在列的按其开关值。 */
    fun isShown(items: List<String>, field: String, read: (String) -> Boolean): Boolean =
        field !in items || read(field)
}

/** 排法参数卡(表格):表头一行,其下每行为「行名 · 内容 · 开关」。 */
@Composable
fun RowScope.DiscoverComposables(
    head: List<String>,
    table: List<PaipanSpecs.Row>,
    keyW: Int,
    swW: Int,
    read: (String) -> Boolean,
    write: (String, Boolean) -> Unit,
) {
    val s = rememberDesignScale()
    // weight(1f) is why this is a RowScope extension: the card takes whatever width its parent row
    // leaves.
    Column(Modifier.weight(1f)) {
        Row(
            Modifier.fillMaxWidth().background(PaipanColors.sectionBg).padding(horizontal = s.dp(14), vertical = s.dp(8)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A head shorter than three entries leaves the missing columns blank instead of
            // throwing.
            Text(head.getOrElse(0) { "" }, Modifier.width(s.dp(keyW)), color = ColorPalette.textWeak, fontSize = s.sp(11f))
            Text(head.getOrElse(1) { "" }, Modifier.weight(1f), color = ColorPalette.textWeak, fontSize = s.sp(11f))
            Text(head.getOrElse(2) { "" }, Modifier.width(s.dp(swW)), color = ColorPalette.textWeak, fontSize = s.sp(11f))
        }
        for (r in table) {
            // The divider is drawn above every row, the first included, so it also separates the
            // head from the first row. Its height follows the design scale.
            Box(Modifier.fillMaxWidth().height(s.dp(1)).background(PaipanColors.rowLine))
            Row(
                Modifier.fillMaxWidth().padding(horizontal = s.dp(14), vertical = s.dp(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(r.label, Modifier.width(s.dp(keyW)), color = PaipanColors.rowTitle, fontSize = s.sp(13.5f), fontWeight = FontWeight.Bold)
                Text(r.note, Modifier.weight(1f), color = ColorPalette.textWeak, fontSize = s.sp(11f))
                Box(Modifier.width(s.dp(swW)), contentAlignment = Alignment.CenterEnd) {
                    // The switch holds no state of its own. It shows read(key) and passes the new
                    // value to write, so the caller must store it and recompose for the switch to
                    // move.
                    ToggleRow(read(r.key), 40, 24) { write(r.key, it) }
                }
            }
        }
    }
}

/** 恢复默认行:只回调 onClick,确认交给调用方。 */
@Composable
fun ResetButton(onClick: () -> Unit) {
    val s = rememberDesignScale()
    // The whole row, label and 重置 text alike, is the tap target.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = s.dp(14), vertical = s.dp(13)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("恢复默认设置", Modifier.weight(1f), color = PaipanColors.rowTitle, fontSize = s.sp(13.5f))
        Text("重置", color = PaipanColors.actionText, fontSize = s.sp(13f))
    }
}
