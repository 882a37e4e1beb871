/*
 * Holds two home-screen callbacks. The first is a placement block that stacks two measured
 * children with an overlap. The second is a catalog-task click handler that either opens the exam
 * screen or reports a selectable task.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.layout.Placeable
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * 分区间占位，第二区域向下平移第一区域高度减重叠量。
 *
 * @param one 第一个Placeable
 * @param excludedId 重叠量
 * @param two 第二个Placeable
 */
internal class HomeLayoutLambda constructor(
    private val one: Placeable,
    private val excludedId: Int,
    private val two: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        with(p1) {
            one.place(0, 0)
            // The second child starts excludedId pixels above the bottom of the first. For
            // example, a height of 300 with an excludedId of 63 places it at y 237.
            two.place(0, one.height - excludedId)
        }
    }
}

/**
 * 任务点击：试卷、作业、练习进入考试页面；其他任务未锁定且不是当前任务时回调其ID。
 *
 * @param nav 导航操作
 * @param currentId 当前任务ID
 * @param onSelect 选中任务回调
 */
internal class CatalogTaskClickLambda(
    private val nav: NavActions,
    private val currentId: Int,
    private val onSelect: (Int) -> Unit,
) : (CatalogTask) -> Unit {
    override fun invoke(clicked: CatalogTask) {
        // Testpaper, homework and exercise types always navigate, whatever their status, lock mode
        // or current selection.
        if (clicked.type != "testpaper" && clicked.type != "homework" && clicked.type != "exercise") {
            // Other tasks are reported only if they are not locked, not under seqlock and not
            // already current. Clicking the current task does nothing.
            if (clicked.myStatus != "locked" && clicked.state != "seqlock" && clicked.id != currentId) {
                onSelect(clicked.id)
            }
        } else {
            nav.navigate(NavDestination.Exam(clicked.id, clicked.type))
        }
    }
}
