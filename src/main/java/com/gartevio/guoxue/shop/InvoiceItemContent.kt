/*
 * Renders the invoice list row at an index by passing that invoice and the context to the shared
 * order card.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class InvoiceItemContent(
    private val items: List<MallInvoice>,
    private val ctx: Context,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        InvoiceOrderCard(items[index],
            ctx
        )
    }
}
