package com.gartevio.guoxue.data

/** 取消收藏 */
suspend fun removeFavorite(courseSetId: Int) =
    FavRepo.api.removeFavorite(courseSetId)
