package com.gartevio.guoxue.offline

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Button of the logout prompt; its click action is remembered per scope and logout function.
@Composable
fun LogoutPromptLambda(
    scope: CoroutineScope,
    doLogout: suspend () -> Unit,
    askDelegate: MutableState<Int>,
) {
    val onClick = remember(scope, doLogout) {
        { askDelegate.value = 0; scope.launch { logoutCacheCheck(doLogout) }; Unit }
    }
    Button(onClick = onClick, content = ExitDialogComposables.deleteAndExitButtonContent)
}
