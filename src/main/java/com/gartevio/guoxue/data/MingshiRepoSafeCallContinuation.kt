/*
 * Runs a suspend block through safeApiCall, wrapping its outcome in Result.
 */
package com.gartevio.guoxue.data

suspend fun <T> MingshiRepo.safeCall(block: suspend () -> T): Result<T?> =
    safeApiCall { block() }
