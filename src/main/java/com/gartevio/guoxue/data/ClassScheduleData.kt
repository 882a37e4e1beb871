/*
 * A classroom's schedule: its courses with the user's progress, upcoming or running live lessons,
 * then the replays of past ones.
 */
package com.gartevio.guoxue.data

/** 班级课表，即 [ClassScheduleData]。 */
typealias ClassSchedule = ClassScheduleData

data class ClassScheduleData(
    val courses: List<ClassScheduleCourse> = emptyList(),
    val lives: List<ClassScheduleLive> = emptyList(),
    val replays: List<ClassReplay> = emptyList(),
)

/** 一节已结束直播的回放。 */
data class ClassReplay(
    val task_id: Int = 0,
    val title: String = "",
    val start_time: Long = 0,
)

/** 班级里的一门课与当前用户的学习进度（无进度时为 null）。 */
data class ClassScheduleCourse(
    val course_set_id: Int = 0,
    val plan_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val progress: PlanProgress? = null,
)
