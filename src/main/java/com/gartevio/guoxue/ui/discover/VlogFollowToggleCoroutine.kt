package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.teacherFollow
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the follow toggle for a teacher as a coroutine. It calls SearchRepo.safeCall, and a
 * successful result carrying a FollowResult sets followed to its isFollowed value.
 */
class VlogFollowToggleCoroutine(
    private val teacherId: Int,
    private val followed: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val ae = SearchRepo.safeCall { teacherFollow(teacherId) }
        // An unsuccessful result or null data leaves followed as it was. followCount is never
        // changed here.
        if (ae.success) {
            ae.data?.let { followed.value = it.isFollowed }
        }
    }
}

/** The vlog player's follow pill: asks a logged-out user to log in, else toggles the follow. */
fun toggleTeacherFollow(nav: NavActions, scope: CoroutineScope, teacherId: Int, followed: MutableState<Boolean>) {
    nav.requireLogin { scope.launch { VlogFollowToggleCoroutine(teacherId, followed)() } }
}
