package com.gartevio.guoxue.data

/** 获取服务详情 */
suspend fun getService(id: Int) = ContentRepo.getApi().getService(id)
