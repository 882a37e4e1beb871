/*
 * Suspends to fetch one product by its id through the repository's API.
 */
package com.gartevio.guoxue.shop

internal suspend fun fetchProduct(repository: ShopRepository, productId: Int) =
    repository.api.getProduct(productId)
