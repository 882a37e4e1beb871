/*
 * Provides fixed composable lambdas for invoice screens: a 64dp price-tag loading indicator and
 * two lazy-list item labels built with TipText.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object InvoiceStatusComposables {
    val invoiceLoadingIndicator: @Composable () -> Unit = @Composable {
        PriceTag(
            Modifier.size(
                64.dp
            ), "加载中"
        )
    }

    /**
     * The two labels differ only in the text passed to TipText.
     */
    val pendingInvoiceLabel: @Composable LazyItemScope.() -> Unit = @Composable {
        TipText("待开票")
    }

    val issuedInvoiceLabel: @Composable LazyItemScope.() -> Unit = @Composable {
        TipText("已开具")
    }
}
