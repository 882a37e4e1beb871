/*
 * Draws one textbook-claim row by index as an order card, with two click actions bound to that
 * claim.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions

class NavItemRenderer(
    val navActions: NavActions,
    val orders: List<TextbookClaim>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val order = orders[index]
        // Both actions are remembered per claim and nav actions, so recomposition reuses them
        // until either changes.
        val onAddToCart = remember(order, navActions) { CartNavAction(order, navActions) }
        val onShowDetail = remember(navActions, order) { NavigateToOrderAction(order, navActions) }
        OrderCard(order, onAddToCart, onShowDetail)
    }
}
