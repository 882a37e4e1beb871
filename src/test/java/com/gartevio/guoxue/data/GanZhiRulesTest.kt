/*
 * Pins GanZhiCalendar and GanZhiRelations to fixed inputs and expected strings. GanZhiCalendar
 * supplies the pillar lists that pillar entry offers, its month-length arithmetic and its date
 * formatting. GanZhiRelations supplies the stem and branch relations drawn between pillars. It
 * runs as a plain JVM test with no Android runner.
 */
package com.gartevio.guoxue.data

import org.junit.Assert.assertEquals
import org.junit.Test

/** The stem/branch rules behind pillar entry and the pair relations drawn between pillars. */
class GanZhiRulesTest {

    @Test
    fun hourAndMonthPillarsFollowTheFiveRatAndFiveTigerRules() {
        // 甲己日起甲子，乙庚日起丙子，戊癸日起壬子
        assertEquals("甲子", GanZhiCalendar.getDayPillars("甲")[0])
        // The list is indexed by hour branch from 子. For 戊 it starts at 壬子, so index 11 is 壬子
        // moved on eleven steps: stem 9 is 癸 and branch 11 is 亥.
        assertEquals("甲子", GanZhiCalendar.getDayPillars("己")[0])
        assertEquals("丙子", GanZhiCalendar.getDayPillars("乙")[0])
        assertEquals("癸亥", GanZhiCalendar.getDayPillars("戊")[11])
        // 甲己之年丙作首：寅月丙寅，子月丙子，丑月丁丑；戊癸之年甲寅
        val jiaYear = GanZhiCalendar.getYearPillars("甲")
        assertEquals("丙寅", jiaYear[2])
        assertEquals("丙子", jiaYear[0])
        assertEquals("丁丑", jiaYear[1])
        assertEquals("甲寅", GanZhiCalendar.getYearPillars("癸")[2])
        // 阳干配阳支，阴干配阴支
        assertEquals(listOf("子", "寅", "辰", "午", "申", "戌"), GanZhiCalendar.getZhisForGan("丙"))
        assertEquals(listOf("丑", "卯", "巳", "未", "酉", "亥"), GanZhiCalendar.getZhisForGan("辛"))
    }

    @Test
    fun calendarArithmetic() {
        // 2000 divides by 400 and so is a leap year, while 1900 does not. Month 13 gives 0 rather
        // than throwing.
        assertEquals(29, GanZhiCalendar.daysInMonth(2000, 2))
        assertEquals(28, GanZhiCalendar.daysInMonth(1900, 2))
        assertEquals(29, GanZhiCalendar.daysInMonth(2024, 2))
        assertEquals(30, GanZhiCalendar.daysInMonth(2023, 11))
        assertEquals(0, GanZhiCalendar.daysInMonth(2023, 13))
        // 无具体时间时取时辰起点
        assertEquals("2024-03-05 04:00:00", GanZhiCalendar.formatDateTime("2024-03-05", null, "寅"))
        assertEquals("2024-03-05 22:00:00", GanZhiCalendar.formatDateTime("2024-03-05", "", "亥"))
        assertEquals("2024-03-05 07:30:00", GanZhiCalendar.formatDateTime("2024-03-05", "07:30:00", "辰"))
        // A null date gives an empty string even when a time and branch are given.
        assertEquals("", GanZhiCalendar.formatDateTime(null, "07:30:00", "辰"))
        // There are 25 hour options, so one entry comes before the 24 hours "00" to "23".
        assertEquals(25, GanZhiCalendar.getHourOptions().size)
        assertEquals("00", GanZhiCalendar.getHourOptions()[1])
    }

    @Test
    fun stemRelations() {
        // Combining is symmetric: 己 with 甲 reads 相合, the same as 甲 with 己.
        assertEquals("相合", GanZhiRelations.ganRelation("己", "甲").text)
        assertEquals(GanZhiRelations.RelationTerms.MERGE, GanZhiRelations.ganRelation("甲", "己").polarity)
        assertEquals("相冲", GanZhiRelations.ganRelation("庚", "甲").text)
        assertEquals("比助", GanZhiRelations.ganRelation("丙", "丙").text)
        // 无表可查时按五行生克：甲木生丙火，甲木克戊土
        assertEquals("相生", GanZhiRelations.ganRelation("丙", "甲").text)
        assertEquals("相克", GanZhiRelations.ganRelation("甲", "戊").text)
        // An empty or unrecognised stem has no element, so the relation is the placeholder ／.
        assertEquals("／", GanZhiRelations.ganRelation("", "甲").text)
        assertEquals("／", GanZhiRelations.ganRelation("X", "甲").text)
    }

    @Test
    fun branchRelationsUseTheirPriority() {
        // The same branch twice is 自刑 for 午, yet 比助 for 子, so the self-punishment table is checked
        // before the plain match.
        assertEquals("自刑", GanZhiRelations.branchRelation("午", "午").text)
        assertEquals("比助", GanZhiRelations.branchRelation("子", "子").text)
        // 丑未、寅申 同在冲与刑表中，冲优先；寅巳 同在刑与害表中，刑优先
        assertEquals("相冲", GanZhiRelations.branchRelation("未", "丑").text)
        assertEquals("相冲", GanZhiRelations.branchRelation("寅", "申").text)
        assertEquals("相刑", GanZhiRelations.branchRelation("巳", "寅").text)
        assertEquals("相害", GanZhiRelations.branchRelation("子", "未").text)
        assertEquals("六合", GanZhiRelations.branchRelation("亥", "寅").text)
        assertEquals("半合", GanZhiRelations.branchRelation("申", "辰").text)
        assertEquals(GanZhiRelations.RelationTerms.BLOCK, GanZhiRelations.branchRelation("卯", "子").polarity)
        // plainRelation compares the two values as they are, and the placeholder ／ passes through.
        assertEquals("相同", GanZhiRelations.plainRelation("金", "金").text)
        assertEquals("／", GanZhiRelations.plainRelation("／", "金").text)
    }
}
