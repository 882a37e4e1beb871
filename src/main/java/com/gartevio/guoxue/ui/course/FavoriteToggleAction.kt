/*
 * Toggles a course's favorite status. It removes the favorite when the local flag is true and adds
 * it otherwise. On success the flag follows the server's isFavored, and on failure it stays
 * unchanged while a short toast shows the message.
 */
package com.gartevio.guoxue.ui.course

import android.content.Context
import android.widget.Toast

import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.FavAddContinuation
import com.gartevio.guoxue.data.FavRepoRemoveCall
import com.gartevio.guoxue.data.SafeApiRepo

/** Server-of-truth favorite toggle call — flips the local flag only on success. */
internal suspend fun FavoriteToggleAction(
    course: CourseDetail,
    context: Context,
    favored: androidx.compose.runtime.MutableState<Boolean>,
) {
    val r =
        if (favored.value) SafeApiRepo.safeCall(FavRepoRemoveCall(course.id))
        else SafeApiRepo.safeCall { FavAddContinuation(course.id) }
    if (r.isSuccess) {
        // With no data in the response the flag is simply inverted: true becomes false after a
        // successful removal.
        favored.value = r.data?.isFavored ?: !favored.value
    } else {
        Toast.makeText(context, r.msg.ifBlank { "操作失败" }, Toast.LENGTH_SHORT).show()
    }
}
