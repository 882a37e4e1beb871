/*
 * Index-based key: index i yields the key function applied to items[i].
 */
package com.gartevio.guoxue.ui.live

private class CourseItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
