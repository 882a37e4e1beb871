/*
 * Maps divination type keys to Chinese display names, builds the selection tabs with an all-types
 * entry first, and converts time-mode keys into short codes and labels.
 */
package com.gartevio.guoxue.data

/** 局型中文名与选项卡 */
object DivinationTypes {

    private val typeNames = mapOf(
        "daliuren" to "大六壬",
        "qimen" to "奇门",
        "bazi" to "八字",
        "liuyao" to "六爻",
        "jinkou" to "金口",
        "meihua" to "梅花",
        "xuankong" to "玄空",
        "ziwei" to "紫微",
    )

    /**
     * An empty key is the 全部 tab; the others follow the map's insertion order.
     */
    private val typeTabs: List<Pair<String, String>> = listOf("" to "全部") +
        typeNames.map { it.key to it.value }

    fun typeName(type: String): String {
        // Unknown keys fall back to the key itself.
        return typeNames[type] ?: type
    }

    fun getTypeTabs(): List<Pair<String, String>> = typeTabs
    val tabs: List<Pair<String, String>> get() = typeTabs

    /** A record's time-mode label, as timeTypeLabel gives it. */
    fun labelOf(tt: String): String = timeTypeLabel(tt)

    /** 起局时间方式映射: zhengshi / baoshu / shichen / sizhu */
    fun mapActiveTimeType(activeTimeType: String): String = when (activeTimeType) {
        "manual" -> "shichen"
        "pillars" -> "sizhu"
        "number" -> "baoshu"
        "random" -> "baoshu"
        else -> "zhengshi"
    }

    fun timeTypeLabel(tt: String): String = when (tt) {
        "manual" -> "时辰"
        "number" -> "报数"
        "random" -> "报数"
        "pillars" -> "四柱"
        else -> "正时"
    }
}
