/*
 * Course entry whose member may be null; plan, set and progress default to empty objects instead.
 */
package com.gartevio.guoxue.data

data class MyCourseItem(
    val course_id: Int=0,
    val course_set_id: Int=0,
    val member: MyCourseMember? = null,
    val plan: MyCoursePlan = MyCoursePlan(),
    val set: MyCourseSet = MyCourseSet(),
    val progress: PlanProgress = PlanProgress(),
    val last_learn_time: Long = 0,
)
