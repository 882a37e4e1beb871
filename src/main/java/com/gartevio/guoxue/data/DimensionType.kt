/*
 * Lists four profile dimensions, each with a key and a display title, and supplies a fixed list of
 * choices for each one.
 */
package com.gartevio.guoxue.data

/**
 * 维度类型（key + 标题）。
 */
enum class DimensionType(val key: String, val title: String) {
    JOB("job", "职业"),
    EDUCATION("education", "学历"),
    WEALTH("wealth", "财富"),
    MARRIAGE("marriage", "婚姻");

    // 各维度可选项。
    val options: List<String> get() = when (this) {
        // Every list ends with 其他 as the catch-all option.
        JOB -> listOf("政府部门", "事业单位", "央国企", "武职", "公务员", "经商", "上班族", "自由职业", "其他")
        EDUCATION -> listOf("小学", "初中", "高中·中专", "大专", "本科", "硕士", "博士", "其他")
        WEALTH -> listOf("负债", "温饱", "小康", "中产", "富裕", "大富", "其他")
        MARRIAGE -> listOf("未婚", "恋爱中", "已婚", "离异", "再婚", "丧偶", "其他")
    }
}
