package com.gartevio.guoxue.data

// 热搜
suspend fun HotwordsSuspend() = SearchRepo.api.getHotWords()
