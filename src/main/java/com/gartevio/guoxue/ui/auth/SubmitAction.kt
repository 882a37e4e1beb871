/*
 * Captures the context, coroutine scope, every form field state and the success callback so that
 * submit can be invoked as a no-argument callback.
 */
package com.gartevio.guoxue.ui.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SubmitAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val errorMsg: MutableState<String?>,
    private val phone: MutableState<String>,
    private val byPwd: MutableState<Boolean>,
    private val pwd: MutableState<String>,
    private val code: MutableState<String>,
    private val agreed: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val onLoginSuccess: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Arguments are passed by position, so their order must match submit's parameters exactly;
        // swapping two MutableState<String> values such as pwd and code would still compile.
        submit(
            context,
            scope,
            errorMsg,
            phone,
            byPwd,
            pwd,
            code,
            agreed,
            loading,
            onLoginSuccess,
        )
    }
}
