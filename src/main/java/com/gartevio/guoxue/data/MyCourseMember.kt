/*
 * Holds one course membership record; every field defaults to zero or empty text.
 */
package com.gartevio.guoxue.data

data class MyCourseMember(
    val id: Int = 0,
    val classroom_id: Int = 0,
    val joined_type: String = "",
    val created_time: Long = 0L,
    val finished_time: Long = 0L,
    val deadline: Long = 0L
) {
    val classroomId: Int get() = classroom_id
    val createdTime: Long get() = created_time
    val finishedTime: Long get() = finished_time
}
