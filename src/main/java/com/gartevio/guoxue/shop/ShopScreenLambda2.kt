/*
 * Serves two screen callbacks through one function object, switched on the kind that the public
 * constructor sets. Kind 0 receives a LazyListScope and adds one keyed row per snapshot-list
 * entry, each drawn by AddressItemContent, then a trailing item. Kind 1 receives a reason string,
 * sets the flag to false and launches OrderRefundSubmitTask in the held scope with the repository,
 * context and states.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.data.LambdaDispatcher
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** kind 为 0 时构建列表内容，为 1 时处理提交的原因 */
class ShopScreenLambda2 private constructor(
    val kind: Int,
    val scope: CoroutineScope,
    val flagState: MutableState<Boolean>,
    val repository: ShopRepository,
    val errMsgState: MutableState<*>,
    val resultState: MutableState<*>,
    val itemsOrContext: Any,
    val navOrState: Any,
) : (Any?) -> Any? {

    /**
     * List-building variant: kind 0, with the items list and nav actions in the shared untyped
     * slots.
     */
    constructor(
        items: SnapshotStateList<*>,
        flagState: MutableState<Boolean>,
        navActions: NavActions,
        scope: CoroutineScope,
        repository: ShopRepository,
        errMsgState: MutableState<*>,
        resultState: MutableState<*>,
    ) : this(0, scope, flagState, repository, errMsgState, resultState, items, navActions)

    /**
     * Refund variant: kind 1, with the context and extra state in the shared untyped slots.
     */
    constructor(
        scope: CoroutineScope,
        flagState: MutableState<Boolean>,
        repository: ShopRepository,
        context: Context,
        errMsgState: MutableState<*>,
        resultState: MutableState<*>,
        state: MutableState<*>,
    ) : this(1, scope, flagState, repository, errMsgState, resultState, context, state)

    /**
     * Every kind other than 0 takes the refund branch; the casts assume the fields were filled by
     * the matching constructor.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val row = input as LazyListScope
            val keySelector = LambdaDispatcher(2)
            val contentTypeSelector = NullContentTypeFunction
            val items = itemsOrContext as SnapshotStateList<*>
            val itemCount = items.size
            val itemKey = ItemKeyFunction(keySelector, items)
            val itemContentType = ItemContentTypeFunction(contentTypeSelector, items)
            val flag = flagState
            val coroutineScope = scope
            val errMsgStateOfRecord = errMsgState
            val result = resultState
            val navActions = navOrState as NavActions
            val repo = repository
            row.items(
                itemCount,
                itemKey,
                itemContentType,
                AddressItemContent(items, flag, navActions, coroutineScope, repo, items, errMsgStateOfRecord, result)
            )
            // Added after all list rows, so the trailing item always comes last.
            row.item(content = ShopLoadingComposables.trailingItem)
            Unit
        }
        else -> {
            val reason = input as String
            val flag = flagState
            // The reset happens on the calling thread before launch, so the flag is already false
            // even if the task has not started yet.
            flag.value = false
            val errMsgStateOfRecord = errMsgState
            val result = resultState
            val state = navOrState as MutableState<*>
            val repo = repository
            val context = itemsOrContext as Context
            scope.launch(
                block = OrderRefundSubmitTask(repo, reason, context, scope, errMsgStateOfRecord, result, state)
            )
            Unit
        }
    }
}
