/*
 * Fetches the app version record from the search API, always for "android".
 */
package com.gartevio.guoxue.data

suspend fun appVersionCoroutine() = SearchRepo.api.getAppVersion("android")
