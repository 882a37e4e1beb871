package com.gartevio.guoxue.data

/** 取消收藏 */
suspend fun removeFavorite(courseSetId: Int) =
    FavRepo.api.removeFavorite(courseSetId)

/** The same removal bound to one course set, run when invoked. */
class FavRepoRemoveCall(private val courseSetId: Int) : suspend () -> com.gartevio.guoxue.net.ApiResult<FavoriteResult?> {
    override suspend fun invoke() = removeFavorite(courseSetId)
}
