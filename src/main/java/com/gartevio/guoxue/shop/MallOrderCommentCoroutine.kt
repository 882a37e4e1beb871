/*
 * Sends the star rating and content for an order through repo.api.commentOrder.
 */
package com.gartevio.guoxue.shop

internal suspend fun mallOrderCommentCoroutine(repo: MallRepository, id: Int, star: Int, content: String) =
    repo.api.commentOrder(id, star, content)
