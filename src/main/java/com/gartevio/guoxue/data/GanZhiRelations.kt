/*
 * Classifies the relation between two pillar characters, stems or branches, giving a label and a
 * RelationTerms polarity. Pair tables are keyed by pairKey, so argument order never matters.
 * Checks run in a fixed priority, and only when no table matches do they fall back to the
 * five-element produce and overcome maps. Any input whose first character has no element in
 * WuxingElements yields NONE.
 */
package com.gartevio.guoxue.data

/**
 * 干支关系表。
 * 用来给每对柱子的天干、地支算关系。
 */
object GanZhiRelations {

    data class Relation(
        val text: String,
        /** 吉凶断语,例如:"流通" / "合化" / "阻塞" / "中性" */
        val polarity: String,
    ) {
        override fun toString(): String = "Rel(text=$text, polarity=$polarity)"
    }

    object RelationTerms {
        const val FLOW = "流通"
        const val MERGE = "合化"
        const val BLOCK = "阻塞"
        const val NEUTRAL = "中性"
    }

    /**
     * Returned for empty, unknown or unrelated input; its text "／" is also the placeholder
     * plainRelation treats as empty.
     */
    private val NONE = Relation("／", RelationTerms.NEUTRAL)

    // 天干五合
    private val GAN_HE = pairSet("甲己", "乙庚", "丙辛", "丁壬", "戊癸")
    // 天干相冲
    private val GAN_CHONG = pairSet("甲庚", "乙辛", "丙壬", "丁癸")
    // 地支冲
    private val ZHI_CHONG = pairSet("子午", "丑未", "寅申", "卯酉", "辰戌", "巳亥")
    // 地支六合
    private val ZHI_HE = pairSet("子丑", "寅亥", "卯戌", "辰酉", "巳申", "午未")
    // 地支相害
    private val ZHI_HAI = pairSet("子未", "丑午", "寅巳", "卯辰", "申亥", "酉戌")
    // 地支相刑
    private val ZHI_XING = pairSet("寅巳", "巳申", "寅申", "丑戌", "戌未", "丑未", "子卯")
    // 地支自刑
    private val ZHI_ZI_XING = setOf('辰', '午', '酉', '亥')
    // 地支三合局
    private val ZHI_SAN_HE = listOf(
        "申子辰".to("水"),
        "亥卯未".to("木"),
        "寅午戌".to("火"),
        "巳酉丑".to("金"),
    )

    /**
     * Only the first two characters of each string form the key; a string shorter than two
     * characters would throw.
     */
    fun pairSet(vararg pairs: String): Set<String> =
        pairs.map { p -> pairKey(p[0], p[1]) }.toSet()

    // 两字按字符顺序排好，使查表与先后无关
    fun pairKey(a: Char, b: Char): String =
        if (a <= b) buildString { append(a); append(b) }
        else buildString { append(b); append(a) }

    fun ganRelation(a: String, b: String): Relation {
        val gA = a.firstOrNull() ?: return NONE
        val gB = b.firstOrNull() ?: return NONE
        if (WuxingElements.elementOf(gA).isEmpty() || WuxingElements.elementOf(gB).isEmpty()) return NONE
        // An identical stem counts as support before any table is consulted.
        if (gA == gB) return Relation("比助", RelationTerms.FLOW)
        val k = pairKey(gA, gB)
        return when {
            GAN_HE.contains(k) -> Relation("相合", RelationTerms.MERGE)
            GAN_CHONG.contains(k) -> Relation("相冲", RelationTerms.BLOCK)
            else -> wuxingRelation(WuxingElements.elementOf(gA), WuxingElements.elementOf(gB))
        }
    }

    fun branchRelation(a: String, b: String): Relation {
        val z1 = a.firstOrNull() ?: return NONE
        val z2 = b.firstOrNull() ?: return NONE
        if (WuxingElements.elementOf(z1).isEmpty() || WuxingElements.elementOf(z2).isEmpty()) return NONE
        // Self-punishment is tested before plain equality, so 午 with 午 gives 自刑 while 子 with 子
        // gives 比助.
        if (z1 == z2 && z1 in ZHI_ZI_XING) return Relation("自刑", RelationTerms.BLOCK)
        if (z1 == z2) return Relation("比助", RelationTerms.FLOW)
        val k = pairKey(z1, z2)
        // Order matters where tables overlap: 丑未 and 寅申 sit in both ZHI_CHONG and ZHI_XING and
        // report 相冲, while 寅巳 sits in both ZHI_XING and ZHI_HAI and reports 相刑.
        return when {
            k in ZHI_CHONG -> Relation("相冲", RelationTerms.BLOCK)
            k in ZHI_XING -> Relation("相刑", RelationTerms.BLOCK)
            k in ZHI_HAI -> Relation("相害", RelationTerms.BLOCK)
            k in ZHI_HE -> Relation("六合", RelationTerms.MERGE)
            // Any two branches from one three-branch group count, such as 申 and 辰 from 申子辰; the
            // group's element is not used.
            ZHI_SAN_HE.any {
                it.first.contains(z1) && it.first.contains(z2)
            } -> Relation("半合", RelationTerms.MERGE)
            else -> wuxingRelation(WuxingElements.elementOf(z1), WuxingElements.elementOf(z2))
        }
    }

    /**
     * Compares values literally, with no tables: equal strings flow, and different ones are
     * neutral.
     */
    fun plainRelation(a: String, b: String): Relation {
        if (a.isEmpty() || b.isEmpty() || a == "／" || b == "／") return NONE
        return if (a == b) Relation("相同", RelationTerms.FLOW) else Relation("相异", RelationTerms.NEUTRAL)
    }

    /**
     * Production is checked in both directions before overcoming, so 木 and 火 give 相生 in either
     * order; two equal elements match neither map and return NONE.
     */
    fun wuxingRelation(wuxingA: String, wuxingB: String): Relation {
        if (wuxingA.isEmpty() || wuxingB.isEmpty()) return NONE
        // 相生
        if (SHENG[wuxingA] == wuxingB || SHENG[wuxingB] == wuxingA) {
            return Relation("相生", RelationTerms.FLOW)
        }
        // 相克
        if (KE[wuxingA] == wuxingB || KE[wuxingB] == wuxingA) {
            return Relation("相克", RelationTerms.BLOCK)
        }
        return NONE
    }

    // 五行相生
    private val SHENG = mapOf(
        "木" to "火", "火" to "土", "土" to "金", "金" to "水", "水" to "木",
    )
    // 五行相克
    private val KE = mapOf(
        "木" to "土", "土" to "水", "水" to "火", "火" to "金", "金" to "木",
    )
}
