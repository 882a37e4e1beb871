package com.gartevio.guoxue.ui.discover

/**
 * 课程筛选方式
 *
 * @param label 方式标题
 */
enum class CourseFilter (val label: String) {
    /** 全部方式 */
    All("全部方式"),

    /** 线上课程 */
    Online("线上课程"),

    /** 线下课程 */
    Offline("线下课程"),;
}
