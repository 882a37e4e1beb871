/*
 * Invoking an instance passes its fixed target type and ID to FavRepo's toggleFavorite call and
 * returns that ApiResult unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/**
 * 切换收藏状态.
 *
 * @param targetType 收藏目标类型
 * @param targetId   目标 ID
 */
class ToggleFavorite(private val targetType: String, private val targetId: Int) {
    suspend operator fun invoke(): ApiResult<FavoriteResult?> =
        FavRepo.api.toggleFavorite(targetType, targetId)
}
