/*
 * Fetches page content by numeric id, either an article body or a service page body. Either
 * payload may come back null.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ArticleDetail
import com.gartevio.guoxue.data.ServiceDetail
import retrofit2.http.GET
import retrofit2.http.Query

interface ContentApi {
    /** 文章正文 */
    @GET("Content/article")
    suspend fun getArticle(@Query("id") id: Int): ApiResult<ArticleDetail?>

    /** 服务页正文 */
    @GET("Content/service")
    suspend fun getService(@Query("id") id: Int): ApiResult<ServiceDetail?>
}
