/*
 * The wide free-class player's open-video calls: the channel's videos, the favourite toggle and
 * following the video's teacher, whom the open video names only, so the teacher is found by name
 * through Search/all. Both toggles need a login; without one they only say so.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.net.AuthStore

object OvRepository {
    suspend fun loadChannelVideos(channelId: Int): List<OvVideoItem> =
        OpenVideoRepo.videos(channelId, 30).data?.list.orEmpty()

    /** The new favourite state: the server's, else flipped; unchanged on failure or without a login. */
    suspend fun toggleFavorite(context: Context, item: OvVideoDetail, favorited: Boolean): Boolean {
        if (!AuthStore.isLoggedIn()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
            return favorited
        }
        val r = SafeApiRepo.safeCall { ToggleFavorite("openvideo", item.id)() }
        return if (r.isSuccess) r.data?.isFavored ?: !favorited else favorited
    }

    suspend fun followTeacher(context: Context, item: OvVideoDetail) {
        if (!AuthStore.isLoggedIn()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        val found = SearchRepo.safeCall { searchAll(item.teacher) }.data?.teachers?.list.orEmpty()
        val teacher = found.firstOrNull { it.name == item.teacher } ?: return
        SearchRepo.safeCall { teacherFollow(teacher.id) }
    }
}
