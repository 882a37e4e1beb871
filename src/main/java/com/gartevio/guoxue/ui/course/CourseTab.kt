/*
 * Tabs of the course screen, each carrying its label text, in declaration order.
 */
package com.gartevio.guoxue.ui.course

/* ============ Tab ============ */

internal enum class CourseTab(val label: String) {
    INTRO("\u7b80\u4ecb"),
    TEACHER("\u6559\u5e08"),
    CATALOG("\u76ee\u5f55");
}
