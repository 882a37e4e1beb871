/*
 * Back handler. With mode 0 it first returns a detail view to the list, then leaves the screen;
 * any other mode defers to handleExamBack.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.exam.handleExamBack
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * 返回操作。mode 为 0 时：不在列表页则回到列表页，已在列表页则退出；其他 mode 交给考试页处理。
 */
class TabToggleAction(
    private val nav: NavActions,
    private val viewMode: MutableState<String>,
    private val selection: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode != 0) {
            handleExamBack(viewMode, selection, nav)
            return
        }
        if (viewMode.value != "list") {
            // Clearing selection along with the mode switch means the list opens with nothing
            // picked, and only the next press pops.
            viewMode.value = "list"
            selection.value = null
        } else {
            nav.pop()
        }
    }
}
