/*
 * Fetches the remind state through WxRemindRepo's API and returns it unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/**
 * 拉取服务号提醒状态。
 */
suspend fun wxRemindStateLambda(): ApiResult<WxRemindInfo> {
    return WxRemindRepo.api.remind()
}
