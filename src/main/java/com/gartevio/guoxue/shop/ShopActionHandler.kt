/*
 * A two-argument callback with two behaviors chosen by kind. Kind 0 launches a cart-add or buy-now
 * coroutine for an item id and quantity. Any other kind copies a BaziBirthValue and optional
 * BaziAiExtra fields into form states. The public constructors fix kind by their parameter types,
 * and invoke casts the untyped fields back, so the argument order must match the branch.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziAiExtra
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.ui.nav.AppNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShopActionHandler private constructor(
    private val kind: Int,
    private val loading: MutableState<*>,
    private val cartAction: Any?,
    private val scope: Any?,
    private val viewModel: Any?,
    private val context: Any?,
    private val extra: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Kind 1: loading takes the birth value, cartAction the name, scope the sex as an int,
     * viewModel the city, context the province and extra a Boolean flag.
     */
    constructor(
        loading: MutableState<*>,
        cartAction: MutableState<*>,
        scope: MutableIntState,
        viewModel: MutableState<*>,
        context: MutableState<*>,
        extra: MutableState<*>,
    ) : this(1, loading, cartAction, scope, viewModel, context, extra)

    /**
     * Kind 0: the first argument of invoke must be an Int item id and the second an Int quantity.
     */
    constructor(
        cartAction: CartAction,
        loading: MutableState<*>,
        scope: CoroutineScope,
        viewModel: MallRepository,
        context: Context,
        extra: AppNavigator,
    ) : this(0, loading, cartAction, scope, viewModel, context, extra)

    @Override
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val itemId = first as Int
                val quantity = second as Int
                (loading as MutableState<Any?>).value = null
                val scopeValue = scope as CoroutineScope
                // Any CartAction other than ADD goes to BuyNowJob, which also gets the navigator.
                if (cartAction == CartAction.ADD) {
                    scopeValue.launch(
                        block = AddToCartSuspend(viewModel as MallRepository, itemId, quantity, context as Context),
                    )
                } else {
                    scopeValue.launch(
                        block = { BuyNowJob(viewModel as MallRepository, itemId, quantity, context as Context, extra as AppNavigator).buyNow() },
                    )
                }
            }
            else -> {
                val birthValue = first as BaziBirthValue
                val aiExtra = second as BaziAiExtra?
                (loading as MutableState<Any?>).value = birthValue
                if (aiExtra != null) {
                    val name = aiExtra.name
                    if (name != null) {
                        // A blank string counts as absent, so a name of "  " leaves the previous
                        // name state unchanged instead of clearing it.
                        val nonBlank = if (name.isBlank()) null else name
                        if (nonBlank != null) (cartAction as MutableState<String?>).value = nonBlank
                    }
                }
                if (aiExtra != null) {
                    val sex = aiExtra.sex
                    if (sex != null) {
                        // The sex value goes through toInt and is stored without a blank or
                        // null-string check, unlike the text fields.
                        val intValue = sex.toInt()
                        (scope as MutableIntState).intValue = intValue
                    }
                }
                if (aiExtra != null) {
                    val city = aiExtra.city
                    if (city != null) {
                        val nonBlank = if (city.isBlank()) null else city
                        // City and province follow the same rule as the name: only non-blank
                        // values overwrite their states.
                        if (nonBlank != null) (viewModel as MutableState<String?>).value = nonBlank
                    }
                }
                if (aiExtra != null) {
                    val province = aiExtra.province
                    if (province != null) {
                        val nonBlank = if (province.isBlank()) null else province
                        if (nonBlank != null) (context as MutableState<String?>).value = nonBlank
                    }
                }
                (extra as MutableState<Boolean?>).value = false
            }
        }
    }
}
