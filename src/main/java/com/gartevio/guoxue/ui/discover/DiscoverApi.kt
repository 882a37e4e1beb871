/*
 * The rich-text detail page's loader: one article by id from Content/article, as a Result whose
 * failure carries the server's message.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.ApiCaller
import com.gartevio.guoxue.data.ArticleDetail

object DiscoverApi {
    suspend fun getCourseDetail(id: Int): Result<ArticleDetail?> {
        val r = ApiCaller.safeCall { ApiCaller.repo.getArticle(id) }
        return if (r.isSuccess) Result.success(r.data) else Result.failure(IllegalStateException(r.msg))
    }
}
