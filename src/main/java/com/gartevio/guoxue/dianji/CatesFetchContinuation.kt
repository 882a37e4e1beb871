package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.net.ApiResult

// 典籍分类列表请求
suspend fun DianjiRepository.fetchCates(): ApiResult<CategoryListData> = callWww { api.getCategories() }
