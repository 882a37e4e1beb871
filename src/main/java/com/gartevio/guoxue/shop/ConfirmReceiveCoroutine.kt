/*
 * Suspend lambda that passes its order id to the API and returns that call's raw result.
 */
package com.gartevio.guoxue.shop

/** Confirms receipt of an order. */
class ConfirmReceiveCoroutine(private val repo: MallRepository, private val id: Int) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = repo.api.confirmOrderReceipt(id)
}
