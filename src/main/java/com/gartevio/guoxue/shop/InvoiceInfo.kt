/*
 * Invoice details, with a title that carries a type prefix.
 */
package com.gartevio.guoxue.shop

data class InvoiceInfo(
    val type: Int,        // 1个人 2企业
    val title: String,
    val taxNo: String,
    val email: String
) {
    /**
     * Type 2 gets the enterprise prefix and any other type gets the personal one, e.g. type 1 with
     * title "A" gives "个人 · A".
     */
    val displayTitle: String
        get() = if (type == 2) "企业 · $title" else "个人 · $title"
}
