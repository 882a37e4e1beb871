/*
 * Acts as an (Int, String) callback taking a rating and text; it clears one result state, then
 * hands everything to CommentOrderCoroutine in a new coroutine on the given scope.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.net.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 评价提交回调：清空状态后启动提交协程。 */
internal class CartSubmitHandler(
    val scope: CoroutineScope,
    val scriptBase64: MutableState<ApiResult<MallCartData?>?>,
    val api: MallRepository,
    val score: MallOrder,
    val strategy: Context,
    val modifier: SnapshotStateList<MallOrder>,
    val scheduler: MutableState<Boolean>,
    val hook: MutableState<Boolean>,
    val variable: MutableState<Boolean>,
    val variableStateState: MutableIntState,
    val condition: MutableIntState,
    val jar: MutableIntState,
) : (Int, String) -> Unit {
    override fun invoke(rating: Int, content: String) {
        // The reset runs synchronously before launch, so observers see the state cleared before
        // the coroutine starts.
        scriptBase64.value = null
        // Each call starts its own coroutine, and the scope itself is also passed in.
        scope.launch { CommentOrderCoroutine(api, score, rating, content, strategy, scope, modifier, scheduler, hook, variable, variableStateState, condition, jar) }
    }
}
