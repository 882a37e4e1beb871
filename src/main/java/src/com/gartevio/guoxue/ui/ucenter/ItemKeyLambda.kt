/*
 * Turns the key function into an index lookup: items[index] goes to key, so index must lie in
 * range.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.ui.course.CourseMapperLambda

// 列表 key 的索引适配：取 items[index] 交给 key。
class ItemKeyLambda(
    private val key: CourseMapperLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
