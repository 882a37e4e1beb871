/*
 * What the free-class player does for the viewer: the video's detail (after a login) and live
 * status, like and favourite (login-gated), sharing, the consult entry, and opening a recommended
 * course, which records the click first.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.data.live
import com.gartevio.guoxue.net.ApiClient
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.share.ShareUrls
import com.gartevio.guoxue.ui.components.CsEntryState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object DiscoverActions {
    /** Throws with the message the player shows: a login comes first, then the server's word. */
    suspend fun videoDetail(id: Int): OvVideoDetail {
        if (!AuthStore.isLoggedIn()) throw IllegalStateException("登录后即可观看")
        val r = OpenVideoRepo.safeCall { ApiClient.api.getVideo(id) }
        val d = r.data
        if (!r.isSuccess || d == null) throw IllegalStateException(r.msg.ifEmpty { "加载失败" })
        return d
    }

    suspend fun liveStatus(id: Int): String = OpenVideoRepo.live(id).data?.liveStatus.orEmpty()

    fun toggleLike(scope: CoroutineScope, nav: NavActions, current: OvVideoDetail, liked: MutableState<Boolean>, likeCount: MutableState<Int>) =
        nav.requireLogin { scope.launch { FreePlayLikeLoader(current, liked, likeCount) } }

    fun toggleFavorite(scope: CoroutineScope, nav: NavActions, current: OvVideoDetail, favorited: MutableState<Boolean>) =
        nav.requireLogin { scope.launch { FreePlayFavoriteLoader(current, favorited) } }

    fun share(current: OvVideoDetail) = shareVideo(current)

    fun showQrCode(context: Context) = CsEntryState.show("openvideo")

    fun openCourse(scope: CoroutineScope, nav: NavActions, course: OvRecCourse, current: OvVideoDetail) {
        scope.launch { nav.openRecCourse(course, current) }
    }
}

fun shareVideo(item: OvVideoDetail) =
    ShareUrls.share(item.title, ShareData.FreePlayTarget(item.id), ApiUrls.resolveMediaUrl(item.cover) ?: "")

/** Records the recommend click, then opens the course. */
suspend fun NavActions.openRecCourse(course: OvRecCourse, item: OvVideoDetail) {
    playRecordSaver(item, course)
    push(NavDestination.CourseDetail(course.courseSetId.toString()))
}

fun NavActions.openVideo(video: OvVideoItem) = push(NavDestination.FreePlay(video.id))
