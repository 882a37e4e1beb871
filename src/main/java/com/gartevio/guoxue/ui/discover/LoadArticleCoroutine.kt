/*
 * Loads an article and drives three pieces of screen state. loading brackets the request. A
 * success stores the data and clears any earlier error. A failure keeps the previous detail.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiCaller
import com.gartevio.guoxue.data.ArticleDetail

// 按 id 拉取文章详情。
class LoadArticleCoroutine(
    private val id: Int,
    private val loading: MutableState<Boolean>,
    private val detail: MutableState<ArticleDetail?>,
    private val errorMsg: MutableState<String?>,
) {
    suspend operator fun invoke() {
        loading.value = true
        val r = ApiCaller.safeCall {
            ApiCaller.repo.getArticle(id)
        }
        when {
            r.isSuccess -> {
                detail.value = r.data
                errorMsg.value = null
            }
            else -> {
                val msg = r.msg
                // A blank server message is replaced with a fixed text so the error state is never
                // blank.
                errorMsg.value = if (msg.isBlank()) "文章不存在或未发布" else msg
            }
        }
        loading.value = false
    }

}
