/*
 * Fetches the emoji pack list through LiveRepo's API and returns the result unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun emojiPacksLambda(): ApiResult<EmojiPacksData> {
    return LiveRepo.api.emojiPacks()
}
