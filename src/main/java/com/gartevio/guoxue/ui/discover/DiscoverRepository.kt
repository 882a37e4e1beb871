/*
 * The discover video page's data: the video with its like state and its play and audio URLs
 * (Discover/video, Discover/playurl), like and favourite toggles, and sharing.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.ApiRepository
import com.gartevio.guoxue.data.DiscoverVideo
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.SafeApiCaller
import com.gartevio.guoxue.data.SafeApiRepo
import com.gartevio.guoxue.data.ToggleFavorite
import com.gartevio.guoxue.data.playUrlSuspend
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.share.ShareUrls

object DiscoverRepository {
    class Loaded(
        val video: DiscoverVideo,
        val liked: Boolean,
        val likeCount: Int,
        val qualities: List<PlayQuality>,
        val videoUrl: String,
        val audioUrl: String,
    )

    /** Throws with the server's message when the video can't be loaded. */
    suspend fun loadDetail(id: Int): Loaded {
        val d = ApiRepository.requestSafely { ApiRepository.api.getVideo(id) }
        val video = d.data ?: throw IllegalStateException(d.msg.ifEmpty { "加载失败" })
        val p = ApiRepository.requestSafely { playUrlSuspend(id, PlayerQualityPrefs.getQuality()) }.data
        return Loaded(
            video, video.liked, video.like_count, p?.qualities.orEmpty(),
            p?.resolved.orEmpty(), ApiUrls.resolveMediaUrl(p?.audioUrl) ?: "",
        )
    }

    /** Like/toggle flips the server's state, which the caller has just flipped locally. */
    suspend fun setLiked(id: Int, liked: Boolean) {
        SafeApiCaller.callSafely { SafeApiCaller.api.toggleLike("discover_video", id) }
    }

    suspend fun setFavorite(id: Int, favorite: Boolean) {
        SafeApiRepo.safeCall { ToggleFavorite("discover_video", id)() }
    }

    fun share(id: Int, video: DiscoverVideo?) {
        ShareUrls.share(video?.title.orEmpty(), ShareData.DiscoverPlayTarget(id), ApiUrls.resolveMediaUrl(video?.cover) ?: "")
    }
}
