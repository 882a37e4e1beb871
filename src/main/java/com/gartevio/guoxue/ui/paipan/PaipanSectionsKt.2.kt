/*
 * Builds the three rows of the paipan detail area from a BaziContent. Each source entry becomes a
 * PaipanItem, and each list is passed to PillarSection. One selected year decides which 大运 step
 * and which 流年 entry are highlighted; it comes from the caller, or else from pro.liunianYear. The
 * 流月 row is highlighted by index instead. The 大运 row only appears when the "dayunBand" flag allows
 * it, and the 流年 row changes source depending on whether the chart is before 起运.
 */
@file:JvmName("PaipanSectionsKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziLiuyue
import com.gartevio.guoxue.data.TermNameMapper

/**
 * 排盘详情区：大运、流年、流月三行。
 */
@Composable
fun PaipanDetail(
    b: BaziContent,
    mode: String,
    onPillarClick: (String) -> Unit,
    selectedYear: Int?,
    selectedLiuyueIndex: Int?,
    onLiuyueSelected: ((Int) -> Unit)?
) {
    val pro = b.pro
    // xiaoyunList feeds both the 小运 lead cell of the 大运 row and, before 起运, the whole 流年 row.
    val xiaoyunList = pro?.xiaoyunList ?: emptyList()
    // 未传入有效的选中年份时，回退到 pro 的流年年份
    val selectedYearValue = selectedYear?.takeIf { it > 0 } ?: (pro?.liunianYear ?: 0)

    if (PaipanFlagCache.showPro("dayunBand")) {
        // In "minjian" mode the year moves from sui into zhu, so a first year of 2001 gives sui ""
        // and zhu "2001年".
        val isMingjian = mode == "minjian"
        val dayunQiyunItems = xiaoyunList.takeIf { it.isNotEmpty() }
            ?.let { qiyun ->
                val first = qiyun.first()
                val last = qiyun.last()
                val firstSui = AgeModeCache.adjustAge(first.sui)
                val lastSui = AgeModeCache.adjustAge(last.sui)
                // The range spans the first to the last xiaoyun entry after AgeModeCache
                // adjustment, e.g. 1 and 3 give "1~3岁". If either end adjusts to null, the range
                // is left empty.
                val ageRangeText = if (firstSui != null && lastSui != null) "$firstSui~${lastSui}岁" else ""
                // The whole xiaoyun list collapses into one cell labelled 小运, which is highlighted
                // only while pro reports beforeQiyun.
                listOf(
                    PaipanItem(
                        sui = if (isMingjian) "" else first.year?.toString().orEmpty(),
                        ageRange = ageRangeText,
                        gan = "小",
                        zhi = "运",
                        qi = "",
                        jie = "",
                        zhuSha = "",
                        zhu = if (isMingjian) first.year?.let { "${it}年" } ?: "" else "",
                        zhuExtra = "",
                        highlight = pro?.beforeQiyun == true,
                        liuNianYear = first.year
                    )
                )
            } ?: emptyList()

        val dayunListItems = b.getDayunLiunianList()
        val currentDayunIdx = dayunListItems.indexOfFirst { item ->
            val s = item.start
            val e = item.end
            // Both ends are inclusive, and entries missing a start or end never match.
            s != null && e != null && s <= selectedYearValue && selectedYearValue <= e
        }
        // 选中年份不落在任何一步大运内时，改用 pro 给出的大运序号
        val currentDayunAgeIndex =
            if (currentDayunIdx >= 0) currentDayunIdx + 1 else (pro?.dayunIndex ?: 0)

        // Each shensha key supplies a short label and is also looked up here for detail text; a
        // key absent from the map gives "".
        val shenshaMetaMap = PaipanUi.buildShenshaMap(pro?.shenshaMeta)
        // highlight compares index + 1 with the 1-based currentDayunAgeIndex. A year inside the
        // third step (index 2) gives 3 and highlights that item, while a fallback of 0 highlights
        // nothing.
        val dayunDisplayItems = dayunListItems.mapIndexed { index, item ->
            val dayunName = item.dayun ?: ""
            // The start and end times only show in minjian mode; otherwise zhu and zhuExtra stay
            // empty.
            val times = if (isMingjian) item.getDisplayTimes() else Pair("", "")
            val shenshaKey = PaipanUi.buildShensha(item.shensha)
            PaipanItem(
                sui = if (isMingjian) "" else item.start?.toString().orEmpty(),
                ageRange = AgeModeCache.formatAge(item.timeSui),
                gan = dayunName.take(1),
                zhi = if (dayunName.length > 1) dayunName.drop(1) else "",
                qi = "",
                jie = "",
                zhuSha = "",
                shenshaDisplay = PaipanUi.shenshaLabel(shenshaKey),
                shenshaDetail = shenshaMetaMap[shenshaKey] ?: "",
                zhu = times.first,
                zhuExtra = times.second,
                highlight = (index + 1) == currentDayunAgeIndex,
                liuNianYear = item.start
            )
        }
        // The 小运 cell, when present, always comes before the 大运 cells.
        PillarSection("大运", dayunQiyunItems + dayunDisplayItems, onPillarClick)
    }

    // Before 起运, and only if xiaoyun data exists, the 流年 row lists the xiaoyun years; otherwise it
    // lists the ten years of the current 大运 step.
    val liunianItems = if (pro?.beforeQiyun == true && xiaoyunList.isNotEmpty()) {
        val shenshaMetaMap = PaipanUi.buildShenshaMap(pro?.shenshaMeta)
        xiaoyunList.map { item ->
            val gz = item.liunianGz ?: ""
            val shenshaKey = PaipanUi.buildShensha(item.shensha)
            PaipanItem(
                sui = item.year?.toString().orEmpty(),
                ageRange = AgeModeCache.formatAge(item.sui),
                gan = gz.take(1),
                zhi = if (gz.length > 1) gz.drop(1) else "",
                qi = "",
                jie = "",
                zhuSha = "",
                shenshaDisplay = PaipanUi.shenshaLabel(shenshaKey),
                shenshaDetail = shenshaMetaMap[shenshaKey] ?: "",
                zhu = "",
                zhuExtra = "",
                highlight = item.year != null && item.year == selectedYearValue,
                liuNianYear = item.year
            )
        }
    } else {
        val curDayun = b.currentItem()
        val syQiyunYear = curDayun?.start
        // Without both a current step and its start year, the 流年 row is empty.
        if (curDayun != null && syQiyunYear != null) {
            val shenshaMetaMap = PaipanUi.buildShenshaMap(pro?.shenshaMeta)
            val ln = curDayun.ten ?: emptyList()
            ln.mapIndexed { idx, y ->
                val name = y.name ?: ""
                // Years are counted from the step's start by position, so a start of 2020 at idx 3
                // gives 2023. The age is year − birthGzYear + 1 before adjustment (2023 with 2000
                // gives 24), and a missing birthGzYear leaves ageRange empty.
                val year = syQiyunYear + idx
                val shenshaKey = PaipanUi.buildShensha(y.shensha)
                PaipanItem(
                    sui = year.toString(),
                    ageRange = pro?.birthGzYear?.let { AgeModeCache.adjustAge(year - it + 1)?.let { a -> "${a}岁" } } ?: "",
                    gan = name.take(1),
                    zhi = if (name.length > 1) name.drop(1) else "",
                    qi = "",
                    jie = "",
                    zhuSha = "",
                    shenshaDisplay = PaipanUi.shenshaLabel(shenshaKey),
                    shenshaDetail = shenshaMetaMap[shenshaKey] ?: "",
                    zhu = "",
                    zhuExtra = "",
                    highlight = year == selectedYearValue,
                    liuNianYear = year
                )
            }
        } else {
            emptyList()
        }
    }
    // Whether the 流年 row scrolls depends on the "yayun" flag.
    PillarSection("流年", liunianItems, onPillarClick, scrollable = PaipanFlagCache.showPro("yayun"))

    val liuyue = b.liuyue ?: emptyList()
    // liuyueIndex carries each month's position, so a click can report which month was chosen and
    // selectedLiuyueIndex can match it.
    val liuyueItems = liuyue.mapIndexed { idx, m: BaziLiuyue ->
        PaipanItem(
            sui = m.monthName.orEmpty(),
            ageRange = m.dateText.orEmpty(),
            gan = m.gan.orEmpty(),
            zhi = m.zhi.orEmpty(),
            qi = TermNameMapper.mapTerm(m.qiTerm),
            jie = TermNameMapper.mapTerm(m.jieTerm),
            zhuSha = m.zhuSha.orEmpty(),
            zhu = "",
            zhuExtra = "",
            highlight = selectedLiuyueIndex != null && idx == selectedLiuyueIndex,
            liuNianYear = null,
            liuyueIndex = idx
        )
    }
    // Section-level highlighting is off here, and item clicks go to onLiuyueSelected, which may be
    // null.
    PillarSection("流月", liuyueItems, onPillarClick, highlight = false, onItemClick = onLiuyueSelected)
}
