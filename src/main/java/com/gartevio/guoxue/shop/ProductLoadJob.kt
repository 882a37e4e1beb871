/*
 * Shows any cached detail for the current product at once, then refreshes it from the server and
 * caches the fresh copy under the same product id.
 */
package com.gartevio.guoxue.shop

/** Loads the product detail, showing the cached copy first. */
internal class ProductLoadJob(
    private val repo: ShopRepository,
    private val detail: androidx.compose.runtime.MutableState<ShopProductDetail?>,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val error: androidx.compose.runtime.MutableState<Boolean>,
    private val notFound: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend fun load() {
        val cache = ShopStateHolder.detailCache
        cache[ShopStateHolder.productId]?.let { detail.value = it }
        // The spinner shows only when no cached copy is on screen.
        loading.value = detail.value == null
        error.value = false
        notFound.value = false
        val res = repo.call { repo.api.getProduct(ShopStateHolder.productId) }
        val data = res.data
        // Failure flags are raised only when nothing cached is showing. A code 200 without data
        // means not found, and any other failure means error.
        when {
            res.isSuccess && data != null -> {
                detail.value = data
                cache[ShopStateHolder.productId] = data
            }
            // answered with code 200 but no product
            res.code == 200 -> { if (detail.value == null) notFound.value = true }
            else -> { if (detail.value == null) error.value = true }
        }
        // Loading ends after every branch.
        loading.value = false
    }
}
