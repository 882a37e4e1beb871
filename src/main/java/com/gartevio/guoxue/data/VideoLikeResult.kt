/*
 * The answer to a like toggle: whether the target is liked now and its like count.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class VideoLikeResult(
    @SerializedName("liked") val isLiked: Boolean = false,
    @SerializedName("like_count") val likeCount: Int = 0,
)
