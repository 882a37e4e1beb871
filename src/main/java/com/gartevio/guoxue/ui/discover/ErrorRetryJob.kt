package com.gartevio.guoxue.ui.discover

/** 错误重试：重新执行加载。 */
suspend fun retryError(retry: suspend () -> Unit) = retry()
