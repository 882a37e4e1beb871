/*
 * This course click callback forwards the tapped item, together with the captured navigator,
 * coroutine scope, loading flag and context, to handleTabClick.
 */
package com.gartevio.guoxue.ui.study

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

internal class CourseClickHandler(
    val sortState: MutableState<Boolean>,
    val context: Context,
    val navigator: NavActions,
    val scope: CoroutineScope
) : Function1<MyCourseItem, Unit> {
    override fun invoke(item: MyCourseItem) {
        handleTabClick(navigator, scope, sortState, context, item)
    }
}
