/*
 * Starts four study-page loads at once as async children of the caller's scope, then awaits them
 * in a fixed order and writes each non-null result into its Compose state. A failed response maps
 * to null, so that block keeps its previous value instead of being cleared to an empty list.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.scheduleContinuation
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.EnrollingClassroom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** 并发触发 4 块数据, 按顺序等待后回填 */
internal suspend fun CoroutineScope.loadAll(
    courses: MutableState<List<MyCourseItem>>,
    coursesLoaded: MutableState<Boolean>,
    classrooms: MutableState<List<ClassroomItem>>,
    lives: MutableState<List<LiveScheduleItem>>,
    enrolling: MutableState<List<EnrollingClassroom>>,
) {
    val dCourses = async { loadStudyChunk("mycourses") { CatalogRepo.fetchCatalog().let { r -> if (r.isSuccess) r.data.orEmpty() else null } } }
    val dClass = async { loadStudyChunk("classrooms") { ClassRepo.safeCall { ClassRepo.api.getMyClassrooms() }.let { r -> if (r.isSuccess) r.data.orEmpty() else null } } }
    val dLive = async { loadStudyChunk("lives") { LiveRepo.safeCall { LiveRepo.scheduleContinuation("upcoming") }.let { r -> if (r.isSuccess) r.data.orEmpty() else null } } }
    // On success, a null data or null list both become an empty list.
    val dEnroll = async { loadStudyChunk("enrolling") { ClassRepo.fetchClassList().let { r -> if (r.isSuccess) r.data?.list.orEmpty() else null } } }
    // coursesLoaded turns true only together with a successful course result, so a failed catalog
    // leaves it as it was.
    dCourses.await()?.let { courses.value = it; coursesLoaded.value = true }
    // Waiting in sequence only orders the state writes; all four requests are already running in
    // parallel.
    dClass.await()?.let { classrooms.value = it }
    dLive.await()?.let { lives.value = it }
    dEnroll.await()?.let { enrolling.value = it }
}
