package com.gartevio.guoxue.data

/**
 * 加入收藏
 */
suspend fun FavAddContinuation(courseSetId: Int) =
    FavRepo.api.addFavorite(courseSetId)
