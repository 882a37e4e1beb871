/*
 * Sends the logout request through AuthRepo's API and returns the result unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun logout(): ApiResult<Any?> = AuthRepo.api.logout()
