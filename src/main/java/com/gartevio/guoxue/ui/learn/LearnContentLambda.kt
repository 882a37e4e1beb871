/*
 * Composable lambda that shows LearnTabs only while chromeHidden is false and emits nothing
 * otherwise. Because selection reads and writes the shared tab state, a write from elsewhere, such
 * as a key handler setting NOTE, changes the selected tab here too.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.ui.nav.NavActions

/** 学习主体：chrome 隐藏时整体不渲染。 */
internal class LearnContentLambda(
    private val chromeHidden: Boolean,
    private val catalog: CourseCatalog,
    private val taskId: Int,
    private val planId: Int,
    private val courseTitle: String,
    private val onSwitchTask: (Int) -> Unit,
    private val nav: NavActions,
    private val videoBox: PlayerControls,
    private val tab: MutableState<LearnTab2>,
    private val livePositionSec: MutableIntState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // chromeHidden is a plain constructor value rather than state, so changing it takes a new
        // instance. Reading tab and livePositionSec inside invoke makes recomposition follow their
        // changes.
        if (!chromeHidden) {
            LearnTabs(
                selected = tab.value,
                onSelect = { tab.value = it },
                catalog = catalog,
                taskId = taskId,
                planId = planId,
                courseTitle = courseTitle,
                positionSec = livePositionSec.intValue,
                onSwitchTask = onSwitchTask,
                nav = nav,
                video = videoBox,
            )
        }
    }
}
