/*
 * A classroom's schedule: upcoming or running live lessons, then the replays of past ones.
 */
package com.gartevio.guoxue.data

data class ClassScheduleData(
    val lives: List<ClassScheduleLive> = emptyList(),
    val replays: List<ClassReplay> = emptyList(),
)

/** 一节已结束直播的回放。 */
data class ClassReplay(
    val task_id: Int = 0,
    val title: String = "",
    val start_time: Long = 0,
)
