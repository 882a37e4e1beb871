/*
 * Turns an (Int, String) callback into a request: calling it with a type and content starts
 * orderDetailReview in the given scope, passing the repository, context and the text, error and
 * success states.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitInvoiceAction(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val state: MallRepository,
    private val context: Context,
    private val text: MutableState<String>,
    private val errorMsg: MutableState<String>,
    private val success: MutableState<Boolean>
) : (Int, String) -> Unit {
    override fun invoke(type: Int, content: String) {
        loading.value = false
        // The work is launched rather than awaited, so invoke returns before orderDetailReview
        // finishes.
        scope.launch {
            orderDetailReview(state, type, content, context, scope, text, errorMsg, success)
        }
    }
}
