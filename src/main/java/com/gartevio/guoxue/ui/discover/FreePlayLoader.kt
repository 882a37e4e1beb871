/*
 * Loads a free trial video or live stream for one id and hands the chosen URL to the shared
 * player. Results go into Compose state that the screen and the analytics helpers read. A failure
 * at any step ends the load with a user-facing message in the error state. The detail and
 * live-status values are stored before any stream loads, so later play-type lookups see them. load
 * must run in a coroutine and makes up to two repository calls in sequence.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.LiveStreamData
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.net.AuthStore
import kotlin.text.isBlank

/** 进入时加载免费试听:登录校验 -> 详情 -> live 换流/回放占位 */
class FreePlayLoader(
    private val id: Int,
    private val errorDelegate: MutableState<String?>,
    private val detailDelegate: MutableState<OvVideoDetail?>,
    private val liveStatusDelegate: MutableState<String?>,
    private val exo: ExoPlayer,
    private val audioUrlDelegate: MutableState<String?>
) {
    suspend fun load() {
        if (!AuthStore.isLoggedIn()) {
            errorDelegate.value = "登录后即可观看"
            return
        }
        val r = OpenVideoRepo.safeCall { detail(id) }
        val d = r.data as OvVideoDetail?
        if (!r.isSuccess() || d == null) {
            // An empty server message falls back to the generic failure text, and the analytics
            // tag joins the prefix with the result code, so code 500 gives detail_500.
            errorDelegate.value = (r.msg).ifEmpty { "加载失败" }
            LivePlayerComposables.trackPlayEvent(
                id, detailDelegate, liveStatusDelegate,
                "detail_" + r.code
            )
            return
        }
        detailDelegate.value = d
        // Every kind other than live plays its detail URL directly, and when resolveMediaUrl
        // returns null the audio URL is stored as an empty string.
        if (d.kind != "live") {
            audioUrlDelegate.value = ApiUrls.resolveMediaUrl((d.audioUrl)) ?: ""
            LivePlayerComposables.loadStream(
                exo,
                errorDelegate,
                id,
                detailDelegate,
                liveStatusDelegate,
                (d.playUrl),
                (d.playUrlType) == "hls"
            )
            return
        }
        val live = OpenVideoRepo.safeCall { live(id) }.data as LiveStreamData?
        liveStatusDelegate.value = live?.liveStatus ?: ""
        // The null case comes first so the later branches can read live's fields.
        when {
            live == null -> {
                errorDelegate.value = "直播状态获取失败"; LivePlayerComposables.trackPlayEvent(
                id, detailDelegate, liveStatusDelegate,
                "live_status"
            )
            }

            live.liveStatus == "living" -> {
                val hls = live.playHls
                LivePlayerComposables.loadStream(
                    exo,
                    errorDelegate,
                    id,
                    detailDelegate,
                    liveStatusDelegate,
                    if (hls.isBlank()) live.playFlv else hls,
                    !hls.isBlank()
                )
            }

            live.liveStatus == "not_started" -> errorDelegate.value = "直播未开始"
            // Any other status is played as a replay, but only when the detail carries a play URL.
            !d.playUrl.isBlank() -> {
                audioUrlDelegate.value = ApiUrls.resolveMediaUrl((d.audioUrl)) ?: ""
                LivePlayerComposables.loadStream(
                    exo,
                    errorDelegate,
                    id,
                    detailDelegate,
                    liveStatusDelegate,
                    (d.playUrl),
                    (d.playUrlType) == "hls"
                )
            }

            else -> errorDelegate.value = "回放整理中,请稍后再来"
        }
    }

}
