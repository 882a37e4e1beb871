/*
 * Sends the invoice fields for a created order in one retried request and ignores the result.
 */
package com.gartevio.guoxue.shop

internal class InvoiceSaveJob(
    private val repo: MallRepository,
    private val created: MallOrderCreateResp,
    private val inv: InvoiceInfo,
) {
    suspend fun save() {
        repo.callWithRetry { api.applyInvoice(created.orderId, inv.type, inv.title, inv.taxNo, inv.email) }
    }
}
