/*
 * Holds the catalog, task and course-set ids, navigation actions and task-switch callback, and its
 * Content forwards them unchanged to LearnScreen, so callers can pass a single object.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.ui.nav.NavActions

internal class CatalogSwitchContent(
    private val catalog: CourseCatalog,
    private val taskId: Int,
    private val courseSetId: Int,
    private val nav: NavActions,
    private val onSwitchTask: (Int) -> Unit,
) {
    @Composable
    fun Content() {
        LearnScreen(catalog, taskId, courseSetId, nav, onSwitchTask)
    }


}
