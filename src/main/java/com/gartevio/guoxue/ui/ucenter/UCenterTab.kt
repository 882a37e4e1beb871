/*
 * Defines the three learning-centre tabs, each carrying its display label.
 */
package com.gartevio.guoxue.ui.ucenter

/**
 * 学习中心 Tab 枚举。
 */
internal enum class UCenterTab(val title: String) {
    COURSE("课程"),
    CLASS("班级"),
    QUIZ("题库"),
}
