/*
 * Fetches the app recommendation list directly from the repository's API.
 */
package com.gartevio.guoxue.data

suspend fun AppRecommendRepo.list() = api.list()
