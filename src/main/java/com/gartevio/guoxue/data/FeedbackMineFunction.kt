/*
 * Calls ApiRepo2.api.getMine with the given page, which may be null.
 */
package com.gartevio.guoxue.data

/** 反馈记录列表 */
class FeedbackMineFunction(private val page: Int?) {
    suspend operator fun invoke() = ApiRepo2.api.getMine(page)
}
