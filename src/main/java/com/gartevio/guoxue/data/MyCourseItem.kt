/*
 * Course entry whose member may be null; plan, set and progress default to empty objects instead.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class MyCourseItem(
    @SerializedName("course_id") val courseId: Int=0,
    @SerializedName("course_set_id") val courseSetId: Int=0,
    val member: MyCourseMember? = null,
    val plan: MyCoursePlan = MyCoursePlan(),
    val set: MyCourseSet = MyCourseSet(),
    val progress: PlanProgress = PlanProgress(),
    @SerializedName("last_learn_time") val lastLearnTime: Long = 0,
) {
    /** The teaching plan is the course that the set sells. */
    val course: MyCoursePlan get() = plan
}
