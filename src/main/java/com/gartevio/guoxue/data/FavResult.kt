package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 收藏结果：favored=当前是否已收藏 */
data class FavoriteResult(
    @SerializedName("favored") val isFavored: Boolean = false,
)
