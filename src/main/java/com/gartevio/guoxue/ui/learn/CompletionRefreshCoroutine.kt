/*
 * After a lesson completes, this refreshes the catalog and, when logged in, the plan progress. It
 * then turns on the next-lesson hint and may set a 3-second auto-advance countdown. Every result
 * goes into caller-owned state holders. The catalog refresh comes first because the next lesson is
 * computed from it.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.net.AuthStore

/**
 * 课程完成后的目录/进度刷新协程：
 *   1. 重拉最新目录，失败时保留原目录。
 *   2. 已登录则重拉计划进度，失败时保留原进度。
 *   3. 用最新目录算下一课，决定是否倒计时自动播下一首。
 */
internal suspend fun completionRefreshCoroutine(
    autoAdvanceEligible: Boolean,
    catalog: MutableState<CourseCatalog>,
    progress: MutableState<PlanProgress>,
    showNextHint: MutableState<Boolean>,
    currentTaskId: MutableIntState,
    autoAdvanceSeconds: MutableState<Int?>,
    planId: Int,
) {
    // A failed call becomes null through takeIf, and the elvis then keeps the old catalog; a
    // success with null data also keeps it.
    val catalogResult = CourseRepo.catalog(planId).takeIf { it.isSuccess }
    catalog.value = catalogResult?.data ?: catalog.value
    if (AuthStore.isLoggedIn()) {
        val progressResult = StudyRepo.learnPlanProgress(planId).takeIf { it.isSuccess }
        progress.value = progressResult?.data ?: progress.value
    }
    // The hint is set no matter how the refreshes turned out.
    showNextHint.value = true
    // 用最新目录算下一课；有则（且开关开启）倒计时自动播下一首。
    val nextId = nextTaskId(catalog.value, currentTaskId.intValue)
    val nextTask = flatTasks(catalog.value).firstOrNull { it.id == nextId }
    // The value is 3 only when eligible, a next task exists, it is video or audio, and it is
    // unlocked; otherwise null clears any earlier countdown.
    autoAdvanceSeconds.value = if (autoAdvanceEligible && nextTask != null &&
        (nextTask.type == "video" || nextTask.type == "audio") && !nextTask.isLocked()
    ) 3 else null
}
