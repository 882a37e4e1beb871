/*
 * Holds one classroom entry, with every field defaulted to zero or an empty string.
 */
package com.gartevio.guoxue.data

data class ClassroomItem(
    val classroom_id: Int = 0,
    val title: String = "",
    val about: String = "",
    val price: String = "",
    val expiry_days: Int = 0,
    val course_num: Int = 0,
    val student_num: Int = 0,
    val deadline: Long = 0L,
    val is_expired: Int = 0
) {
    val classroomId: Int get() = classroom_id
    val id: Int get() = classroom_id
    val courseNum: Int get() = course_num
    val studentNum: Int get() = student_num
    val courseCount: Int get() = course_num
    val studentCount: Int get() = student_num
    val expireTime: Long get() = deadline
    val isExpired: Int get() = is_expired
}
