/*
 * Wraps one of twenty small UI actions as a no-argument callback, choosing the action by kind and
 * running it on the target and arg it was built with. Each branch casts target and arg to the
 * types that kind expects, so a caller that pairs them wrongly gets a ClassCastException only when
 * invoke runs. The result is whatever the branch yields: mostly Unit, but an Int for kind 14.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.LiveRelatedCourse
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.TeacherInfo
import com.gartevio.guoxue.offline.CacheTarget
import com.gartevio.guoxue.offline.OfflineSelectionState
import com.gartevio.guoxue.ui.discover.CourseFilter
import com.gartevio.guoxue.ui.home.HomeLive
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.order.CouponTab
import com.gartevio.guoxue.ui.paipan.BaziWheelColumn
import com.gartevio.guoxue.ui.paipan.shiftBirthTime
import com.gartevio.guoxue.ui.study.StudySortOrder
import com.gartevio.guoxue.ui.ucenter.CourseFilter as UcenterCourseFilter

class DianjiAction2(
    private val target: Any?,
    private val kind: Int,
    private val arg: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as (ContinueReading) -> Unit).invoke(arg as ContinueReading)
            // Updates the in-memory scope first, then stores the same scope through
            // SearchScopeStore.
            1 -> {
                arg as MutableState<SearchScope>
                arg.value = target as SearchScope
                SearchScopeStore.setSearchScope(target)
            }
            2 -> {
                val bean = arg as ContinueReading
                openBookReader(bean.bookId, bean.volumeId, bean.pieceId,
                    target as NavActions, bean.bookTitle)
            }
            3 -> {
                // The flag is cleared before the callback runs, so the callback already sees it as
                // false.
                arg as MutableState<Boolean>
                arg.value = false
                (target as () -> Unit)()
                Unit
            }
            4 -> {
                val teacher = target as TeacherInfo
                // A teacher whose id is 0 or less opens nothing, and the branch yields Unit.
                if (teacher.id > 0) {
                    arg as NavActions
                    arg.push(NavDestination.TeacherDetail(teacher.id))
                } else Unit
            }
            5 -> {
                (arg as MutableState<CourseFilter>).value = target as CourseFilter
                Unit
            }
            6 -> (target as (MingshiItem) -> Unit).invoke(arg as MingshiItem)
            7 -> {
                target as NavActions
                val course = arg as CourseListItem
                target.push(NavDestination.CourseDetail(course.id.toString(), false))
            }
            8 -> (target as (HomeLive) -> Unit).invoke(arg as HomeLive)
            // Pauses playback and then raises the flag. Kind 11 does the same for a player that
            // may still be null, and then only the flag changes.
            9 -> {
                (target as ExoPlayer).setPlayWhenReady(false)
                (arg as MutableState<Boolean>).value = true
                Unit
            }
            10 -> {
                arg as List<CatalogTask>
                // Every catalog task becomes a "task" cache target, and all of them go to onBatch
                // in one call.
                val targets = arg.map { task ->
                    CacheTarget("task", task.id, task.title)
                }
                (target as OfflineSelectionState).onBatch(targets)
            }
            11 -> {
                (target as MutableState<ExoPlayer?>).value?.setPlayWhenReady(false)
                (arg as MutableState<Boolean>).value = true
                Unit
            }
            12 -> {
                target as NavActions
                val course = arg as LiveRelatedCourse
                target.push(NavDestination.CourseDetail(course.courseSetId.toString(), false))
            }
            13 -> {
                (arg as MutableState<CouponTab>).value = target as CouponTab
                Unit
            }
            14 -> {
                // Index of the visible item whose center is closest to the viewport center
                val metrics = target as LazyListState
                val layout = metrics.layoutInfo
                val viewportCenter = (layout.viewportStartOffset + layout.viewportEndOffset) / 2
                // minByOrNull keeps the first of tied items. For example, a viewport from 0 to
                // 1000 has its center at 500, and items centered at 450 and 550 both lie 50 away,
                // so the earlier one wins. Integer division rounds the centers down.
                val closest = layout.visibleItemsInfo.minByOrNull { item ->
                    kotlin.math.abs(item.offset + item.size / 2 - viewportCenter)
                }
                // When no items are visible, the column's own index is returned instead.
                closest?.index ?: (arg as BaziWheelColumn).index
            }
            15 -> shiftBirthTime(1, arg as MutableIntState,
                target as MutableState<LunarTime?>)
            16 -> {
                arg as String
                (target as (String) -> Unit).invoke(arg)
            }
            17 -> (target as (StudySortOrder) -> Unit).invoke(arg as StudySortOrder)
            // Passes the course set id, which the callback's type allows to be null.
            18 -> (target as (Int?) -> Unit).invoke((arg as MyCourseItem).courseSetId)
            else -> {
                (arg as MutableState<UcenterCourseFilter>).value = target as UcenterCourseFilter
                Unit
            }
        }
    }
}
