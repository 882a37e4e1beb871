/*
 * Three wrong-question book categories, each paired with its display label.
 */
package com.gartevio.guoxue.ui.ucenter

enum class ErrorBookType(val label: String) {
    COURSE("课程错题"),
    CLASS("班级错题"),
    QUIZ("题库错题")
}
