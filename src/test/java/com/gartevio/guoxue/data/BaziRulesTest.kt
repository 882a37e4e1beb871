/*
 * Checks the bazi data rules without any screen. BaziParams is encoded into a route query and a
 * key string, and decoded back. SizhuDraft fills the four pillars one slot at a time. A hidden
 * hour is masked and rule values get summary labels. A rules-tab reset in BaziSettings clears
 * BaziPrefs, with display options kept. The last test writes real preferences through the
 * application context, so BaziPrefs.init must run before any read or write.
 */
package com.gartevio.guoxue.data

import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.ui.paipan.RuleCatalog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the bazi jobs rest on: chart params in a route, four-pillar entry, rule settings and their reset. */
@RunWith(RobolectricTestRunner::class)
class BaziRulesTest {

    @Test
    fun chartParamsSurviveTheRouteQuery() {
        val p = BaziParams(
            name = "张 三", time = "1990-03-05 08:30:00", xingbie = "女", province = "广东", city = "广州",
            timeYinyang = "阴历", run = 1, zwzs = 1, archive = true, hourUnknown = true, category = 7, projectId = 3,
        )
        // Equality after the round trip shows that every field survives the query encoding,
        // including the space in the name and the true flags.
        assertEquals(p, BaziParams.parseQuery(p.toQueryString()))
        // 空值回落默认，标志位只认 "1"
        val q = BaziParams.parseQuery("run=1&city=&archive=true&x=2")
        assertEquals(1, q.run)
        assertEquals("成都", q.city)
        assertFalse(q.archive)
        // The key string drops the seconds from the time and fills every unset field with its
        // default, such as 男, 阳历, 四川 and 成都.
        assertEquals("|1990-03-05 08:30|男|阳历|0|四川|成都|0|0|1", BaziParams(time = "1990-03-05 08:30:00", hourUnknown = true).toKeyString())
    }

    @Test
    fun fourPillarEntryDerivesStemsAndClearsLaterSlots() {
        var d = SizhuDraft()
        // A month option depends on the year stem, so none is offered while the year pillar is
        // empty.
        assertTrue(d.optionsFor(SizhuDraft.MONTH, false) is ComposeState.Blocked)
        d = d.withValue(PillarSlot(SizhuDraft.YEAR, true), "甲").first
        d = d.withValue(PillarSlot(SizhuDraft.YEAR, false), "子").first
        // withValue returns the new draft and the next slot to fill. A value given to the month
        // branch slot is the whole pillar 丙寅, so the next slot is the day stem.
        val (withMonth, next) = d.withValue(PillarSlot(SizhuDraft.MONTH, false), "丙寅")
        assertEquals(PillarSlot(SizhuDraft.DAY, true), next)
        assertEquals(listOf("甲子", "丙寅", "", ""), withMonth.pillarStrings())
        // 改年干：月柱随之清空，下一个待填的是年支之后的月柱
        val (changed, after) = withMonth.withValue(PillarSlot(SizhuDraft.YEAR, true), "乙")
        assertEquals(listOf("乙", "", "", ""), changed.pillarStrings())
        assertEquals(PillarSlot(SizhuDraft.YEAR, false), after)
        assertFalse(changed.isComplete())
        // 时干由日干定：时柱给整柱选项
        val hour = changed.copy(gans = listOf("乙", "戊", "甲", ""), zhis = listOf("丑", "寅", "子", ""))
            .optionsFor(SizhuDraft.HOUR, false) as ComposeState.Pairs
        assertEquals("甲子", hour.items[0])
    }

    @Test
    fun hiddenHourIsMaskedAndAgeModeIsShown() {
        assertEquals("*", GanZhiCalendar.pillarOf("甲子", true))
        assertEquals("甲子", GanZhiCalendar.pillarOf("甲子", false))
        assertEquals("实岁", RuleCatalog.summary("ageMode", "shi"))
        assertEquals("虚岁", RuleCatalog.summary("ageMode", "xu"))
        assertEquals("全显", RuleCatalog.summary("cangganAll", true))
        assertEquals("关闭", RuleCatalog.summary("dfs", false))
        // A key that RuleCatalog has no summary for gives null, not an empty label.
        assertNull(RuleCatalog.summary("enabled", ""))
    }

    @Test
    fun resettingTheRulesTabRestoresRulesAndKeepsDisplay() {
        BaziPrefs.init(ApplicationProvider.getApplicationContext())
        assertFalse(BaziPrefs.lateZiEnabled())
        // The BASIC zwzs switch both turns on lateZiEnabled and sets zwzs to 1 in the params that
        // applyDisplayOptions returns.
        BaziPrefs.putPrefBoolean(BaziSettings.keyOf(BaziSettings.ConfigGroup.BASIC, "zwzs"), true)
        BaziPrefs.putPrefString(BaziSettings.rootKey(), "zhengtong")
        // This display key is outside the rules tab, so isCangganAll stays true after the reset.
        BaziPrefs.putPrefBoolean(BaziPrefs.getDisplayKey("cangganAll"), true)
        BaziPrefs.putPrefBoolean("canggan_all", true)
        assertTrue(BaziPrefs.lateZiEnabled())
        assertEquals(1, BaziPrefs.applyDisplayOptions(BaziParams()).zwzs)

        BaziSettings.reset(BaziSettings.ChartSettings.RULES_TAB)

        assertFalse(BaziPrefs.lateZiEnabled())
        assertEquals("minjian", BaziPrefs.jiaoyunSchool())
        assertTrue(BaziPrefs.isCangganAll())
        // 旧平铺键（canggan_all 已迁到新键）也一并清掉
        assertFalse(BaziPrefs.getPrefBoolean("canggan_all", false))
    }
}
