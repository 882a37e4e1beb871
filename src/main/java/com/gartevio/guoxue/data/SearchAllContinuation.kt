/*
 * Suspends while SearchRepo.api.searchAll runs the search for the given keyword.
 */
package com.gartevio.guoxue.data

suspend fun searchAll(keyword: String) = SearchRepo.api
    .searchAll(keyword)
