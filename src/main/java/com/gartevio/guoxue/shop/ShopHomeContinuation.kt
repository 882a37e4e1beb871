/*
 * Suspends on the repository's API to fetch the shop home data.
 */
package com.gartevio.guoxue.shop

internal suspend fun fetchHome(repository: ShopRepository) = repository.api.getHome()
