/*
 * Fills the scope with one cart row per entry in items, taking each row's key and content type
 * from items. The row content receives items in two argument places, along with history, context,
 * client, repo and both holders.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.data.MappingFunction

class OrderSectionContent(
    val first: O.p0_2<String?>,
    val second: O.p0_2<Boolean>,
    val items: Y.q_2<*>,
    val history: Y.q_2<*>,
    val context: Context,
    val repo: MallRepository,
    val client: p4.c_2
) : (w.y_2) -> Unit {

    override fun invoke(scope: w.y_2) {
        scope.f(
            items.size,
            CartItemKeyLambda(MappingFunction(4), items),
            CartContentTypeLambda(NoContentType, items),
            W.a_2(
                -632812321,
                CartItemsContent(items, history, context, client, repo, items, first, second),
                true
            )
        )
    }
}
