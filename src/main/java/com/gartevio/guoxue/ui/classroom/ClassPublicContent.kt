/*
 * One callback class serves three uses, chosen by kind. Kind 0 adds the class page's LazyColumn
 * items. Kind 1 adds a LazyRow of course cards. Kind 2 takes a picked image Uri and starts its
 * upload coroutine. Each constructor stores its arguments in the same four generic fields, but in
 * a different order. invoke casts those fields back according to kind, so a field's meaning
 * depends on which constructor built the object.
 */
package com.gartevio.guoxue.ui.classroom

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.data.ClassroomPublicCourse
import com.gartevio.guoxue.data.Teacher
import com.gartevio.guoxue.ui.discover.CourseCardItem
import com.gartevio.guoxue.ui.discover.ItemKeyWithIndex
import com.gartevio.guoxue.ui.discover.ItemPlaceholder
import com.gartevio.guoxue.ui.discover.RailItemKeyFactory
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.PickAvatarCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared callback. kind 0 fills the class page's LazyColumn (intro, courses, notice,
 * consult button), kind 1 fills a LazyRow of course cards, kind 2 handles a picked
 * image Uri and launches its follow-up coroutine.
 */
class ClassPublicContent private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val payload: Any?,
    private val nav: Any?,
    private val extra: Any?
) : Function1<Any?, Any> {
    /**
     * Field layout for kind 0: primary is the scale, payload is the detail, nav is the nav
     * actions, extra is the context.
     */
    constructor(detail: ClassroomDetail, scale: DensityScale, nav: NavActions, ctx: Context) : this(
        0, scale, detail, nav, ctx
    )

    /**
     * Field layout for kind 1: primary is the scale, payload is the course list, nav is the
     * teacher, extra is the click callback.
     */
    constructor(
        courses: List<ClassroomPublicCourse>,
        teacher: Teacher,
        scale: DensityScale,
        onItemClick: (ClassroomPublicCourse) -> Unit
    ) : this(1, scale, courses, teacher, onItemClick)

    /**
     * Field layout for kind 2: primary is the uploading flag, payload is the scope, nav is the
     * avatar state, extra is the context.
     */
    constructor(
        uploading: MutableState<Boolean>, teacherAvatar: MutableState<Uri?>, ctx: Context, scope: CoroutineScope
    ) : this(2, uploading, scope, teacherAvatar, ctx)

    /**
     * The parameter is a LazyListScope for kinds 0 and 1 and a nullable Uri for kind 2. A mismatch
     * fails the cast.
     */
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p as LazyListScope
                val detail = payload as ClassroomDetail
                val scale = primary as DensityScale
                val nav = this.nav as NavActions
                val ctx = extra as Context
                // A blank intro skips the intro item, so the list then starts with the course
                // section.
                if (detail.intro.isNotBlank()) {
                    scope.item {
                        val b = detail
                        ClassIntroItem(b, scale)
                    }
                }
                // The other three items are always added, in this order: courses, notice, consult
                // button.
                scope.item {
                    ClassCourseItem(detail, scale, nav)
                }
                scope.item {
                    EnrollmentNoticeItem(detail, scale)
                }
                scope.item {
                    ConsultButtonItem(scale, ctx, detail)
                }
            }

            1 -> {
                val scope = p as LazyListScope
                // The local nav shadows the field. It holds the click callback taken from extra,
                // while the teacher comes from the nav field.
                val teacher = nav as Teacher
                val courses = payload as List<ClassroomPublicCourse>
                val scale = primary as DensityScale
                val nav = extra as (ClassroomPublicCourse) -> Unit
                // Each key is built from the teacher-based factory together with the whole list,
                // per index.
                val itemKey = RailItemKeyFactory(teacher)
                scope.items(
                    courses.size,
                    key = ItemKeyWithIndex(itemKey, courses),
                    contentType = ItemPlaceholder(courses)
                ) { index ->
                    val curscale = index
                    // Each card receives the whole list and its index, not a single course.
                    CourseCardItem(courses, curscale, scale, nav)
                }
            }

            else -> {
                // A null Uri returns Unit at once, so the uploading flag is left unchanged.
                val state = p as Uri? ?: return Unit
                val uploading = primary as MutableState<Boolean>
                val ctx = extra as Context
                val teacherAvatar = nav as MutableState<Uri?>
                // The flag is set before launching, so it is already true when the coroutine
                // starts. PickAvatarCoroutine receives the same state objects.
                uploading.value = true
                (payload as CoroutineScope).launch {
                    PickAvatarCoroutine(ctx, state, uploading, teacherAvatar)
                }
            }
        }
        return Unit
    }
}
