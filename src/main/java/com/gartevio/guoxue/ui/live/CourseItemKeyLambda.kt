/*
 * Index-based key: index i yields the CourseMapperLambda applied to items[i].
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.ui.course.CourseMapperLambda

private class CourseItemKeyLambda(
    private val key: CourseMapperLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
