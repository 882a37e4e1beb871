/*
 * Six divination modes, each bundling its screen texts with a key that names the mode and forms
 * the path segment of its API base URL, so per-mode endpoints differ only by that segment.
 */
package com.gartevio.guoxue.data

/**
 * 六大玄学占卜模式。
 *
 * 每个模式对应一个独立的接口路径，由 [key] 拼进 baseUrl。
 */
enum class DivinationMode(
    /** 模式标识，同时作为接口地址里的路径段 */
    val key: String,
    /** 算盘顶部大字标题 */
    val title: String,
    /** 表单页标题 */
    val formTitle: String,
    /** 主按钮文案 */
    val action: String,
    /** 加载态提示 */
    val loadingText: String,
    /** 首页卡片徽章字 */
    val glyph: String,
) {
    JINKOU("jinkou", "金口诀", "金口诀起课", "起 课", "起课中…", "金"),
    LIUYAO("liuyao", "六爻", "六爻起卦", "起 卦", "起卦中…", "爻"),
    XUANKONG("xuankong", "玄空风水", "玄空排盘", "排 盘", "排盘中…", "玄"),
    ZIWEI("ziwei", "紫微斗数", "紫微排盘", "排 盘", "排盘中…", "紫"),
    MEIHUA("meihua", "梅花易数", "梅花排盘", "起 卦", "起卦中…", "梅"),
    QIMEN("qimen", "奇门遁甲", "奇门排盘", "排 盘", "排盘中…", "遁");

    /** 该模式的接口 base URL：站点根 + key + "/api" */
    val baseUrl: String get() = "https://app.example/" + key + "/api"

    /** The names the tool screens read: the main button, the mode's title, the loading label and the record-type code. */
    val actionLabel: String get() = action
    val modeName: String get() = title
    val label: String get() = loadingText
    val code: String get() = key

    companion object {
        /**
         * Exact, case-sensitive match on key; returns null when no mode has that key.
         */
        fun findByKey(key: String): DivinationMode? = entries.firstOrNull { it.key == key }
    }
}
