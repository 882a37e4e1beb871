/*
 * Packs one of three zero-argument actions into a single function object and picks the work by
 * kind when invoked. The fields hold untyped arguments whose roles depend on kind. They are cast
 * back at call time, so each argument must match its kind or invoke throws ClassCastException.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.auth.submitAuth
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShopMultiAction : () -> Unit {
    val kind: Int
    val receiver: Any?
    val target: Any?
    val source: Any?
    val extra: Any?
    val callback: Any?

    constructor(context: Context, first: MutableState<Any?>, second: MutableState<Any?>, onDone: () -> Unit, onResult: (Any?, Any?) -> Unit) : super() {
        // This constructor always yields kind 1, the auth submission.
        this.kind = 1
        this.receiver = context
        this.target = first
        this.source = second
        this.extra = onDone
        this.callback = onResult
    }

    /**
     * General form for any kind. Arguments are stored as given and are only checked by the casts
     * in invoke.
     */
    constructor(source: Any?, target: Any?, extra: Any?, receiver: Any?, callback: Any?, kind: Int) : super() {
        this.kind = kind
        this.source = source
        this.target = target
        this.extra = extra
        this.receiver = receiver
        this.callback = callback
    }

    override fun invoke() {
        when (this.kind) {
            // Kind 0 checks a payment result with the final flag set to false.
            0 -> checkPayResult(
                this.source as CoroutineScope,
                this.target as MutableState<Any?>,
                this.extra as MallRepository,
                this.receiver as Context,
                this.callback as NavActions,
                false,
            )

            1 -> submitAuth(
                this.receiver as Context,
                this.target as MutableState<Any?>,
                this.source as MutableState<Any?>,
                this.extra as () -> Unit,
                this.callback as (Any?, Any?) -> Unit,
            )

            else ->  {
                // Position of the group header in the flattened list: leading rows, then each group's header plus its items
                var sum = (if (this.extra != null) 1 else 0) + 1
                // Any kind other than 0 or 1 scrolls to a named group. Here source is a list of
                // (name, items) pairs and target is the group name.
                val iterator = (this.source as List<*>).iterator()
                var found = -1
                while (iterator.hasNext()) {
                    val pair = iterator.next() as Pair<*, *>
                    val n = pair.first as String
                    val items = pair.second as List<*>
                    // Example: a non-null extra gives a start of 2. With group A holding 3 items
                    // followed by group B, target B yields 2 + 3 + 1 = 6.
                    if (n == this.target as String) { found = sum; break }
                    sum += items.size + 1
                }
                // An unmatched name leaves found at -1, so nothing scrolls.
                if (found >= 0) {
                    val listState = this.callback as LazyListState
                    (this.receiver as CoroutineScope).launch {
                        listState.animateScrollToItem(found)
                    }
                }
            }
        }
    }
}
