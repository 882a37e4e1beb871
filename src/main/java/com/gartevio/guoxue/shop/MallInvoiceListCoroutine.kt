/*
 * Suspends on repo.api.getInvoiceList and returns its result unchanged.
 */
package com.gartevio.guoxue.shop

internal suspend fun mallInvoiceListCoroutine(repo: MallRepository) =
    repo.api.getInvoiceList()
