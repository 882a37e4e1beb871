/*
 * Loads one course's detail and then fills the other Compose state holders for its detail screen.
 * The course fetch runs first, because every later request needs its planId. If it fails, the
 * function records an error and returns without starting anything else. Otherwise it runs the
 * catalog request and, for a logged-in user, the progress, enrolled-plan and order-preview
 * requests in parallel. The loading flag stays true until all of them have finished.
 */
package com.gartevio.guoxue.ui.course

import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseCatalogFetch
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.CourseDetailFetcher
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.data.OrderPreview
import com.gartevio.guoxue.data.OrderPreviewContinuation
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.PlanProgressFetch
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.net.ApiResult

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Top-level loader pipeline for [CourseDetailScreen].
 */
internal suspend fun CourseDetailLoader(
    setId: Int,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    errorMsg: androidx.compose.runtime.MutableState<String?>,
    detail: androidx.compose.runtime.MutableState<CourseDetail?>,
    loggedIn: Boolean,
    catalog: androidx.compose.runtime.MutableState<CourseCatalog?>,
    catalogError: androidx.compose.runtime.MutableState<String?>,
    progress: androidx.compose.runtime.MutableState<PlanProgress?>,
    myCoursePlanIds: androidx.compose.runtime.MutableState<Set<Int>>,
    preview: androidx.compose.runtime.MutableState<OrderPreview?>,
) {
    // The previous error is cleared before each run, so a retry starts without a stale message.
    loading.value = true
    errorMsg.value = null
    val courseR = CourseRepo.safeCall(CourseDetailFetcher(setId))
    val c = courseR.data
    if (!courseR.isSuccess || c == null) {
        // A blank server message is replaced by a fixed fallback text, so the error state is never
        // an empty string.
        errorMsg.value = courseR.msg.ifBlank { "课程不存在或未发布" }
        loading.value = false
        return
    }
    detail.value = c
    Track.registerPlanSet(c.planId, c.id)

    // Kick off catalog + progress + my-courses + preview concurrently;
    // the last three only for a logged-in user.
    coroutineScope {
        launch { PlanCatalogLoader(c.planId, catalog, catalogError) }
        if (loggedIn) {
            launch { PlanProgressLoader(c.planId, progress) }
            launch { MyCoursePlanIdsLoader(myCoursePlanIds) }
            // A preview is requested only for a paid course: isFree 0 with price 30 launches it,
            // while isFree 0 with price 0 does not.
            if (c.isFree == 0 && c.price > 0) {
                launch { PlanPreviewLoader(c.planId, preview) }
            }
        }
    }

    loading.value = false
}

private suspend fun PlanCatalogLoader(
    planId: Int,
    catalog: androidx.compose.runtime.MutableState<CourseCatalog?>,
    catalogError: androidx.compose.runtime.MutableState<String?>,
) {
    val r = CourseRepo.safeCall(CourseCatalogFetch(planId))
    val (cat, msg) = splitCatalogResponse(r)
    catalog.value = cat
    catalogError.value = msg
}

private suspend fun PlanProgressLoader(
    planId: Int,
    progress: androidx.compose.runtime.MutableState<PlanProgress?>,
) {
    val r = StudyRepo.safeCall(PlanProgressFetch(planId))
    // On failure the state becomes null rather than keeping any earlier progress.
    progress.value = if (r.isSuccess) r.data else null
}

private suspend fun MyCoursePlanIdsLoader(
    myCoursePlanIds: androidx.compose.runtime.MutableState<Set<Int>>,
) {
    val r = StudyRepo.fetchCatalog()
    // Each entry's courseId goes into a set, so duplicates collapse. A failure or null data gives
    // an empty set.
    myCoursePlanIds.value = if (r.isSuccess) r.data?.map { it.courseId }?.toSet() ?: emptySet() else emptySet()
}

private suspend fun PlanPreviewLoader(
    planId: Int,
    preview: androidx.compose.runtime.MutableState<OrderPreview?>,
) {
    val r = NetworkRequester.callSafely(OrderPreviewContinuation(planId, null))
    // As with progress, a failed preview request clears the state to null.
    preview.value = if (r.isSuccess) r.data else null
}

/** A catalog answer as (catalog, error message): a failure gives no catalog and a non-blank message. */
private fun splitCatalogResponse(r: ApiResult<CourseCatalog?>): Pair<CourseCatalog?, String?> =
    if (r.isSuccess) r.data to null else null to r.msg.ifBlank { "目录加载失败" }

/** Loads the shown course again after a join, without the page's spinner, error or price preview. */
internal suspend fun loadCourseData(
    loggedIn: Boolean,
    detail: androidx.compose.runtime.MutableState<CourseDetail?>,
    catalog: androidx.compose.runtime.MutableState<CourseCatalog?>,
    catalogError: androidx.compose.runtime.MutableState<String?>,
    progress: androidx.compose.runtime.MutableState<PlanProgress?>,
    myCoursePlanIds: androidx.compose.runtime.MutableState<Set<Int>>,
) {
    val c = detail.value ?: return
    CourseDetailLoader(
        c.id, androidx.compose.runtime.mutableStateOf(false), androidx.compose.runtime.mutableStateOf(null), detail, loggedIn,
        catalog, catalogError, progress, myCoursePlanIds, androidx.compose.runtime.mutableStateOf(null),
    )
}
