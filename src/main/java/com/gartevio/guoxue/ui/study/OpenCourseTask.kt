/*
 * Fetches a plan's course catalog and opens the learning page at its first task, or otherwise
 * shows a toast chosen by why no task was found.
 */
package com.gartevio.guoxue.ui.study


import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CatalogTask

import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.learn.flatTasks
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope

/** 拉取课程目录, 取第一个课时打开学习页; 取不到时按结果提示 */
internal suspend fun CoroutineScope.openCourseTask(planId: Int, nav: NavActions, context: Context, continueLoading: MutableState<Boolean>) {
    val res = CourseRepo.safeCall { CourseRepo.api.getCourseCatalog(planId) }
    val task: CatalogTask? = res.data?.let { catalog -> flatTasks(catalog).firstOrNull() }
    // An id of 0 counts as "no task", the same as a missing catalog or an empty list.
    val taskId = task?.id ?: 0
    // The loading flag is cleared on every path, before navigating or toasting.
    continueLoading.value = false
    when {
        // A found task wins even when isSuccess is false; a failure with a blank msg falls back to
        // the default text.
        taskId != 0 -> { nav.push(NavDestination.Learn(taskId, planId)) }
        !res.isSuccess -> Toast.makeText(context, if (res.msg.isBlank()) "课程打开失败,请稍后重试" else res.msg, Toast.LENGTH_SHORT).show()
        res.data == null -> Toast.makeText(context, "课程目录加载失败,请稍后重试", Toast.LENGTH_SHORT).show()
        else -> Toast.makeText(context, "该课程暂无课时", Toast.LENGTH_SHORT).show()
    }
}
