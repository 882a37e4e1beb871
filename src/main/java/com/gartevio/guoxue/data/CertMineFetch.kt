/*
 * Fetches the list of own certificates through ApiCallHelper's API, without arguments.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class CertMineFetch {
    suspend fun fetch(): ApiResult<List<CertItem>> =
        ApiCallHelper.api.getMyCerts()
}
