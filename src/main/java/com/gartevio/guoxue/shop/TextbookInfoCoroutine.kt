package com.gartevio.guoxue.shop

/** 按课堂 id 查询教材信息的接口调用。 */
internal suspend fun textbookInfoCoroutine(classroomId: Int): com.gartevio.guoxue.net.ApiResult<TextbookInfo> =
    ShopApiCaller.api.fetchTextbookInfo(classroomId)
