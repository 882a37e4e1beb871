/*
 * Video detail record whose zero, empty and false defaults let it be built from any subset of
 * fields.
 */
package com.gartevio.guoxue.data

data class DiscoverVideoDetail(
    val id: Int = 0, val title: String = "", val cover: String = "", val teacher: String = "",
    val duration: String = "", val intro: String = "", val views: Int = 0, val cate_id: Int = 0,
    val vid: String = "", val play_auth: String = "", val like_count: Int = 0, val liked: Boolean = false,
    val rec_course_set_id: Int = 0,
) {
    val author: String get() = teacher
    val viewCount: Int get() = views
    val courseId: Int get() = rec_course_set_id
    val isLiked: Boolean get() = liked
    val likeCount: Int get() = like_count
}

/** The name the discover video page gives this record. */
typealias DiscoverVideo = DiscoverVideoDetail
