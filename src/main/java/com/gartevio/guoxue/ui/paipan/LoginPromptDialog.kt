/*
 * The dialog a paipan form shows when an action needs a login: "去登录" goes to the login shell,
 * "取消" and a tap outside only close it.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.nav.NavActions

/** 未登录提示：去登录或取消。 */
@Composable
fun LoginPromptDialog(nav: NavActions, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("请先登录") },
        text = { Text("登录后才能排盘并保存记录") },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                nav.toLogin()
            }) { Text("去登录") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}
