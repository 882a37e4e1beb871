/*
 * Per-index function that returns null for every item.
 */
package com.gartevio.guoxue.ui.discover

class StudyData(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items still throws here.
        items[index]
        return null
    }

}
