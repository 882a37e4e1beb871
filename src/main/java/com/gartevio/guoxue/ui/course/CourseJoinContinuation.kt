/*
 * Joins the course's plan through StudyRepo inside studySafeCall and shows a short toast with the
 * outcome. On success it passes the caller's five MutableState holders to loadCourseData, so the
 * course state is fetched again. After a failed join nothing is reloaded.
 */
package com.gartevio.guoxue.ui.course

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.studySafeCall
import kotlinx.coroutines.CoroutineScope

/**
 * 「加入学习」: 提示结果, 成功后重新加载课程数据。
 */
suspend fun courseJoin(
    course: CourseDetail,
    context: Context,
    loggedIn: Boolean,
    detail: MutableState<CourseDetail?>,
    catalog: MutableState<CourseCatalog?>,
    catalogError: MutableState<String?>,
    progress: MutableState<PlanProgress?>,
    myCoursePlanIds: MutableState<Set<Int>>
) {
    val result = studySafeCall<Any> {
        StudyRepo.join(
            course.planId
        )
    }
    val message = result.msg
    // A non-blank server message always wins, even on success. Only a blank message falls back to
    // one of the two fixed texts, chosen by isSuccess.
    val joinMessage = when {
        !message.isBlank() -> {
            message
        }

        !(result.isSuccess) -> {
            "\u52a0\u5165\u5931\u8d25"
        }

        else -> {
            "\u52a0\u5165\u6210\u529f"
        }
    }
    Toast.makeText(context, joinMessage, Toast.LENGTH_SHORT).show()
    // Reloading only after success means a failed join never triggers extra requests.
    if (result.isSuccess) {
        loadCourseData(
            loggedIn,
            detail,
            catalog,
            catalogError,
            progress,
            myCoursePlanIds
        )
    }
    return
}

/** [courseJoin] bound to its arguments, for the course page's action to launch. */
class CourseJoinContinuation(
    private val course: CourseDetail,
    private val context: Context,
    private val loggedIn: Boolean,
    private val detail: MutableState<CourseDetail?>,
    private val catalog: MutableState<CourseCatalog?>,
    private val catalogError: MutableState<String?>,
    private val progress: MutableState<PlanProgress?>,
    private val myCoursePlanIds: MutableState<Set<Int>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        courseJoin(course, context, loggedIn, detail, catalog, catalogError, progress, myCoursePlanIds)
}
