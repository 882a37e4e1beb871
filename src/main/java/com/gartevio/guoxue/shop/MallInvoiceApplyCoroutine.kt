/*
 * Forwards the invoice application fields to repo.api.applyInvoice and returns its result.
 */
package com.gartevio.guoxue.shop

internal suspend fun mallInvoiceApplyCoroutine(
    repo: MallRepository, orderId: Int, type: Int,
    title: String, taxNo: String, email: String,
) = repo.api.applyInvoice(orderId, type, title, taxNo, email)
