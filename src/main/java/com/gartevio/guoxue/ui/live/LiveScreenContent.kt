/*
 * Fills the live page's title bar with the task title and puts the small-class badge in its slot.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/** Top bar showing the task title, or a default title when it is blank, with the small-class badge.
 * 顶部栏，展示任务标题（为空时显示默认标题）及小班标识。 */
class LiveScreenContent(
    private val density: DensityScale,
    private val nav: NavActions,
    private val onBack: () -> Unit,
    private val inline: TaskContent,
) {
    @Composable
    operator fun invoke() {
        val t = inline.title
        // isBlank also catches whitespace, so a title of "  " shows 本节直播.
        titleBar(density, nav, onBack, title = if (t.isBlank()) "本节直播" else t) {
            // with supplies the LiveTopBarTitleContent instance, so that its ColumnScope-extension
            // invoke can run inside the slot's receiver.
            with(LiveTopBarTitleContent(density)) { invoke() }
        }
    }
}
