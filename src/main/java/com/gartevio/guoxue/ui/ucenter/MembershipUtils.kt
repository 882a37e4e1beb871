/*
 * Holds the membership labels and the pure helpers that pick card text, filter purchasable SVIP
 * meals, split them into groups and format prices; the sancai check on MemberMine.bundle drives
 * both the card text and the title.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.MemberMeal
import com.gartevio.guoxue.data.MemberMine
import java.util.Locale

object MembershipUtils {

    const val BUNDLE_SANCAI = "sancai"

    const val BUNDLE_TITLE = "三才会员"

    const val BUNDLE_SUBTITLE = "三端通用(国学 / 罗盘 / 择日)"

    const val CHANNEL_ALIPAY = "alipay"

    const val CHANNEL_WECHAT = "wechat"

    /** 会员中心卡片：套餐标题 */
    const val MINE_CARD_TITLE = "中观会员"

    /** 会员中心卡片：权益副文案 */
    const val MINE_CARD_SUB =
        "SVIP · 排盘规则全解锁 · 典籍智能匹配"

    const val MINE_CARD_SUB_BUNDLE = "罗盘 / 国学 / 择日 三端 SVIP 已开通"

    /** 三才会员：已开通用户 — 顶部标题 + 权益副文案 */
    fun membershipCardText(mine: MemberMine?): Pair<String, String> {
        // Returns the generic card unless the member has a level other than "none" and the sancai
        // bundle; e.g. sancai with a blank bundleName gives ("三才会员", MINE_CARD_SUB_BUNDLE).
        if (mine == null || mine.level == "none" || !isSancaiBundle(mine)) {
            return Pair(MINE_CARD_TITLE, MINE_CARD_SUB)
        }
        val title = resolveBundleTitle(mine, BUNDLE_TITLE)
        return Pair(title, MINE_CARD_SUB_BUNDLE)
    }

    /**
     * Unknown sources give an empty string, not the raw code.
     */
    fun sourceLabel(source: String): String = when (source) {
        "paid" -> "App 内开通"
        "manual" -> "后台开通"
        "offline" -> "面授学员"
        else -> ""
    }

    /**
     * Keeps a meal only if enabled is 1, level contains "svip" case-sensitively, price is positive
     * and sku is not blank.
     */
    fun filterSvipMeals(meals: List<MemberMeal>): List<MemberMeal> =
        meals.filter { m ->
            m.enabled == 1 &&
                m.level.contains("svip") &&
                m.price > 0 &&
                !m.sku.isBlank()
        }

    /** 按套餐 apps 数量分组：两个及以上为三才会员，其余为国学 SVIP */
    data class MealGroup(
        val key: String,
        val title: String,
        val subtitle: String,
        val meals: List<MemberMeal>
    ) {
        val plans: List<MemberMeal> get() = meals
    }

    fun buildMealGroups(meals: List<MemberMeal>): List<MealGroup> {
        val sancai = mutableListOf<MemberMeal>()
        val singleSvip = mutableListOf<MemberMeal>()
        for (m in meals) {
            val appCount = m.apps.size
            // Only apps.size decides: zero or one app goes to the single group, two or more to
            // sancai.
            if (appCount >= 2) sancai.add(m) else singleSvip.add(m)
        }
        return buildList {
            // The single group always comes first and empty groups are left out, so zero to two
            // groups are returned.
            if (singleSvip.isNotEmpty()) {
                add(
                    MealGroup(
                        key = "svip",
                        title = "国学 SVIP",
                        subtitle = "仅本 App 排盘权益",
                        meals = singleSvip
                    )
                )
            }
            if (sancai.isNotEmpty()) {
                add(
                    MealGroup(
                        key = BUNDLE_SANCAI,
                        title = BUNDLE_TITLE,
                        subtitle = BUNDLE_SUBTITLE,
                        meals = sancai
                    )
                )
            }
        }
    }

    fun isSancaiBundle(mine: MemberMine?): Boolean = mine?.bundle == BUNDLE_SANCAI

    /** 三才会员优先使用 bundleName，为空时用默认标题 */
    fun resolveBundleTitle(mine: MemberMine?, mealName: String): String {
        if (!isSancaiBundle(mine)) return mealName
        val name = mine?.bundleName.orEmpty()
        return if (name.isBlank()) BUNDLE_TITLE else name
    }

    /**
     * Whole prices drop decimals, e.g. 98.0 gives ¥98 and 98.5 gives ¥98.50.
     */
    fun formatPrice(price: Double): String =
        if (price == kotlin.math.floor(price)) "¥${price.toLong()}"
        else "¥%.2f".format(Locale.CHINA, price)
}
