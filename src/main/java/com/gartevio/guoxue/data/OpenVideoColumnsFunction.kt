/*
 * Invoking it fetches columns for the given root through ApiClient.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient

/** 公开视频栏目查询 */
class OpenVideoColumnsFunction(private val root: Int) : suspend () -> OvResp<OvColumnsData> {
    override suspend fun invoke() = ApiClient.api.getColumns(root)
}
