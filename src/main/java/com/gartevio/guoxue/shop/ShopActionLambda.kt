/*
 * Wraps two unrelated actions behind one (Any?) -> Unit callback, and the constructor used decides
 * which one runs. The first constructor stores a keyboard controller, three int states, six
 * general states, a ShopRepository, an AtomicInteger and a coroutine scope. Each call then passes
 * these, together with the String argument, to submitQuery. The second constructor stores a scope,
 * a Context and eleven general states. Each call then clears the pending flag and hands these,
 * with a BaziHepanItem, to BaziHepanHelper.applyHepanItem. Fields are typed Any so that both
 * layouts fit the same slots.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper
import java.util.concurrent.atomic.AtomicInteger

class ShopActionLambda : (Any?) -> Unit {
    /**
     * Set to 0 by the first constructor and 1 by the second. invoke uses it to know which runtime
     * types the shared fields hold.
     */
    private val stage: Int
    private val owner: Any
    private val context: Any
    private val pendingState: MutableState<Any?>
    private val errorState: MutableState<Any?>
    private val dataState: MutableState<Any?>
    private val dialogState: MutableState<Any?>
    private val filterState: MutableState<Any?>
    private val sortState: MutableState<Any?>
    private val listState: Any
    private val queryState: Any
    private val totalState: Any
    private val countState: Any
    private val selectionState: Any

    /**
     * Parameter names do not match the types they receive. What matters is the slot each argument
     * lands in, because invoke casts by slot.
     */
    constructor(
        owner: SoftwareKeyboardController,
        listState: MutableIntState,
        queryState: MutableIntState,
        totalState: MutableIntState,
        pendingState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        dataState: MutableState<Any?>,
        dialogState: MutableState<Any?>,
        filterState: MutableState<Any?>,
        sortState: MutableState<Any?>,
        selectionState: ShopRepository,
        countState: AtomicInteger,
        context: kotlinx.coroutines.CoroutineScope
    ) {
        this.stage = 0
        this.owner = owner
        this.pendingState = pendingState
        this.errorState = errorState
        this.dataState = dataState
        this.dialogState = dialogState
        this.filterState = filterState
        this.sortState = sortState
        this.listState = listState
        this.queryState = queryState
        this.totalState = totalState
        this.countState = countState
        this.selectionState = selectionState
        this.context = context
    }

    /**
     * Here owner holds the scope and context holds the Android Context, the reverse of the first
     * constructor's layout.
     */
    constructor(
        pendingState: MutableState<Any?>,
        owner: kotlinx.coroutines.CoroutineScope,
        context: Context,
        errorState: MutableState<Any?>,
        dataState: MutableState<Any?>,
        dialogState: MutableState<Any?>,
        filterState: MutableState<Any?>,
        sortState: MutableState<Any?>,
        listState: MutableState<Any?>,
        queryState: MutableState<Any?>,
        totalState: MutableState<Any?>,
        countState: MutableState<Any?>,
        selectionState: MutableState<Any?>
    ) {
        this.stage = 1
        this.owner = owner
        this.pendingState = pendingState
        this.errorState = errorState
        this.dataState = dataState
        this.dialogState = dialogState
        this.filterState = filterState
        this.sortState = sortState
        this.listState = listState
        this.queryState = queryState
        this.totalState = totalState
        this.countState = countState
        this.selectionState = selectionState
        this.context = context
    }

    override fun invoke(value: Any?) {
        when (stage) {
            0 -> {
                // The arguments are reordered relative to the fields: listState, countState and
                // the repository come before dataState, and the search text comes last. A value
                // that is not a String throws on the cast.
                submitQuery(
                    owner as SoftwareKeyboardController,
                    context as kotlinx.coroutines.CoroutineScope,
                    pendingState,
                    errorState,
                    listState as MutableIntState,
                    countState as AtomicInteger,
                    selectionState as ShopRepository,
                    dataState,
                    dialogState,
                    filterState,
                    sortState,
                    queryState as MutableIntState,
                    totalState as MutableIntState,
                    value as String
                )
            }
            else -> {
                // The flag is cleared before the helper runs, so it is false even if
                // applyHepanItem throws.
                pendingState.value = false
                BaziHepanHelper.applyHepanItem(
                    owner as kotlinx.coroutines.CoroutineScope,
                    context as Context,
                    errorState,
                    dataState,
                    dialogState,
                    filterState,
                    sortState,
                    listState as MutableState<Any?>,
                    queryState as MutableState<Any?>,
                    totalState as MutableState<Any?>,
                    countState as MutableState<Any?>,
                    selectionState as MutableState<Any?>,
                    value as BaziHepanItem
                )
            }
        }
    }
}
