/*
 * Builds the teacher home page as a lazy list: fixed header and identity rows come first, then
 * optional intro, assistant, live, free-item, course and classroom sections, and last an empty
 * placeholder when none of the listable sections has content. All state and callbacks arrive
 * through the constructor and are only handed on to the row composables, so invoking it just
 * registers rows on the given scope.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.MingshiClassroom
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.share.CourseKeyLambda
import com.gartevio.guoxue.share.PageKeyLambda
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/**
 * Every fixed key embeds teacherId, which keeps these keys distinct per teacher; lazy-list keys
 * must be unique within one list.
 */
class TeacherHomeItems(
    private val teacherId: Int,
    private val detail:  TeacherDetailData,
    private val live: MingshiItem?,
    private val freeItems: ArrayList<MingshiItem>,
    private val nav: NavActions,
    private val identity: CoroutineScope,
    private val introFlag: MutableState<TeacherDetailData?>,
    private val followed: MutableState<Boolean>,
    private val followCount: MutableIntState,
    private val context: Context,
    private val loading: MutableState<WxRemindInfo?>,
    private val queue: MutableState<Boolean>,
    private val expanded: MutableState<MingshiClassroom?>

) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope)  {
        scope.item(key = "th-header-$teacherId") {
            CourseMenuItem(detail, nav)(this)
        }
        scope.item(key = "th-identity-$teacherId") {
            VlogDetailItemContent(detail, nav, identity, introFlag, teacherId, followed, followCount, context, loading)(this)
        }
        // A blank intro, such as one of whitespace only, adds no intro row.
        if (detail.intro.isNotBlank()) {
            scope.item(key = "th-intro-$teacherId") {
                IntroExpandedItemContent(detail, queue)(this)
            }
        }

        detail.assistant?.let { a ->
            scope.item(key = "th-assistant-$teacherId") {
                HeaderItemContent(a)(this)
            }
        }

        // The live row appears only when live is non-null, and a null live is one of the
        // placeholder conditions below.
        live?.let {
            scope.item(key = "th-live-$teacherId") {
                LiveBreakItemContent(it, nav)(this)
            }
        }

        if (freeItems.isNotEmpty()) {
            scope.item(key = "th-free-$teacherId") {
                FreeItemsItemContent(detail, freeItems, nav)(this)
            }
        }
        if (detail.courses.isNotEmpty()) {
            scope.item(key = "th-courses-head-$teacherId") {
                TeacherCoursesHeader(detail)(this)
            }
            // One row per course; key, content type and content are each looked up by row index
            // into detail.courses.
            scope.items(
                count = detail.courses.size,
                key = ItemKeyMapper(CourseKeyLambda(teacherId, 1), detail.courses),
                contentType = ItemTypeLookup(detail.courses),
            ) { i -> NavItemRenderer(detail.courses, nav)(this, i) }
        }
        if (detail.classrooms.isNotEmpty()) {
            scope.item(key = "th-class-head-$teacherId") {
                CourseCountHeader(detail)(this)
            }
            scope.items(
                count = detail.classrooms.size,
                key = ItemKeyMapper(PageKeyLambda(teacherId, 3), detail.classrooms),
                contentType = ItemTypeLookup(detail.classrooms),
            ) { i -> DiscoverItemContent(detail.classrooms, expanded)(this, i) }
        }

        // Nothing to list: show the empty placeholder
        if (live == null && freeItems.isEmpty() &&
            detail.courses.isEmpty() && detail.classrooms.isEmpty()
        ) {
            // Intro and assistant rows don't count here: a teacher with only an intro still gets
            // header, identity, intro and this placeholder.
            scope.item(key = "th-empty-$teacherId", content = DiscoverFooterItems.footerItem)
        }
    }
}
