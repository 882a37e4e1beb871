/*
 * Loads a teacher by id and, on success with data, publishes the details, follow state and
 * follower count into the given Compose states.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.TeacherDetailData

internal object  TeacherHomeFollowLoader {
    suspend operator fun invoke(
        id: Int, detail: MutableState<TeacherDetailData?>, followed: MutableState<Boolean>,
        followCount: MutableIntState, loading: MutableState<Boolean>
    ) {
        val r = SearchRepo.safeCall { SearchRepo.api.getTeacherDetail(id) }
        // On failure or null data, detail, followed and followCount keep their previous values.
        if (r.isSuccess) r.data?.let {
            detail.value = it
            followed.value = it.isFollowed
            followCount.intValue = it.followCount
        }
        // loading is cleared after both outcomes of the call.
        loading.value = false
    }
}
