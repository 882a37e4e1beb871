/*
 * Turns a list position into an item key by applying mapping to items[idx]; a position outside the
 * list throws IndexOutOfBoundsException.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem

class ItemKeyMapper(
    private val mapping: (Any?) -> Any?,
    private val items: List<ExamItem>,
) : (Int) -> Any? {

    override fun invoke(idx: Int): Any? = mapping(items[idx])
}
