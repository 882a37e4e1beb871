/*
 * Click callback that passes only the thread's id, never the thread, to onSelect.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.QaThread

class CourseSelectClick(
    private val onSelect: (Int) -> Unit,
    private val t: QaThread
) : () -> Unit {
    override fun invoke() { onSelect(t.id) }
}
