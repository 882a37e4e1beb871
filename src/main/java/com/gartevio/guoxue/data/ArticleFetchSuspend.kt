/*
 * Suspends on the content API's article request and returns its response unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/** Loads one article by id through ContentRepo's API. */
suspend fun articleFetchSuspend(articleId: Int): ApiResult<ArticleDetail?> {
    return ContentRepo.getApi().getArticle(articleId)
}
