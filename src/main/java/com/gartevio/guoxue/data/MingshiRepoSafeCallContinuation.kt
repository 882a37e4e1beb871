/*
 * Runs a suspend block, wrapping its outcome or the exception it throws in Result.
 */
package com.gartevio.guoxue.data

suspend fun <T> MingshiRepo.safeCall(block: suspend () -> T): Result<T?> =
    runCatching { block() }
