/*
 * Suspends on the content API's article request and returns its response unchanged.
 */
package com.gartevio.guoxue.data

/** Loads one article by id through ContentRepo's API. */
suspend fun articleFetchSuspend(articleId: Int): ArticleRsp {
    return ContentRepo.api.getArticle(articleId)
}
