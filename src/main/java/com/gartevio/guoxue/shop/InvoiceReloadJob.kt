/*
 * Refreshes invoices through the repository's retry wrapper while the loading flag is raised; a
 * response without data clears the list.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

class InvoiceReloadJob(
    private val repo: ShopRepository,
    private val loading: MutableState<Boolean>,
    private val invoices: MutableState<List<MallInvoice>>
) {
    suspend fun run() {
        loading.value = true
        val page = repo.callWithRetry { repo.mall.getInvoiceList() }
        invoices.value = page.data?.list ?: emptyList()
        loading.value = false
    }
}
