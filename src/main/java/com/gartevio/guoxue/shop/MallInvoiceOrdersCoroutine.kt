/*
 * Suspends on repo.api.getInvoiceOrders and returns its result directly, without callWithRetry.
 */
package com.gartevio.guoxue.shop

internal suspend fun mallInvoiceOrdersCoroutine(repo: MallRepository) =
    repo.api.getInvoiceOrders()
