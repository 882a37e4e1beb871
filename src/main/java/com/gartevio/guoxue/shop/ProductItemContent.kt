/*
 * Draws the row at an index from a MallInvoice list. It uses the same order card and context as
 * the invoice rows.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ProductItemContent(
    private val items: List<MallInvoice>,
    private val ctx: Context,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        InvoiceOrderCard(
            items[index],
            ctx
        )
    }
}
