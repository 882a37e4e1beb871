/*
 * Keys course items by prefix, course id and index; prefix 3, course 17 at index 0 gives
 * th-course-3-17-0.
 */
package com.gartevio.guoxue.share

import com.gartevio.guoxue.data.MingshiCourse

internal class CourseKeyLambda(
    private val prefixId: Int,
    private val kind: Int,
) : Function2<Int, MingshiCourse, String> {
    override fun invoke(index: Int, course: MingshiCourse): String {
        return "th-course-$prefixId-${course.id}-$index"
    }
}
