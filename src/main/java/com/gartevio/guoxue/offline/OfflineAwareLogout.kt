/*
 * The logout that minds the offline cache: when the signed-in account owns cached lessons, it asks
 * first whether to delete them too (删除并退出) or keep them (保留并退出); otherwise it logs out at once.
 */
package com.gartevio.guoxue.offline

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.gartevio.guoxue.net.AuthStore
import kotlinx.coroutines.launch

@Composable
fun rememberOfflineAwareLogout(doLogout: suspend () -> Unit): () -> Unit {
    val scope = rememberCoroutineScope()
    // The number of cached lessons to ask about; 0 shows no dialog.
    val ask = remember { mutableStateOf(0) }
    if (ask.value > 0) {
        AlertDialog(
            onDismissRequest = { ask.value = 0 },
            confirmButton = { LogoutPromptLambda(scope, doLogout, ask) },
            dismissButton = { LogoutPromptAltLambda(scope, doLogout, ask) },
            title = ExitDialogComposables.logoutText,
            text = { CacheDeleteConfirm(ask) },
        )
    }
    return remember(scope, doLogout) {
        {
            val uid = AuthStore.uid
            val count = if (uid.isBlank()) 0 else OfflineStore.entries.value.count { it.ownerUid == uid }
            if (count > 0) ask.value = count else scope.launch { logoutDirect(doLogout) }
        }
    }
}
