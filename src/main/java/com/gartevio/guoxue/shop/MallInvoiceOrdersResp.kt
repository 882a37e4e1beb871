/*
 * Wraps a list of invoice orders; the list is empty when none arrive.
 */
package com.gartevio.guoxue.shop

data class MallInvoiceOrdersResp(val list: List<MallInvoiceOrder> = emptyList())
