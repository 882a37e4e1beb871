/*
 * Submits the entered code to delete the account. Success shows a toast, hides the confirm dialog
 * and logs out, while failure toasts the server message or a default.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.ui.nav.NavActions

suspend fun deleteAccountCoroutine(ctx: Context, nav: NavActions, code: MutableState<String>, showDeleteConfirm: MutableState<Boolean>) {
    val ret = AuthRepository.safeCall { com.gartevio.guoxue.data.deleteAccountCoroutine(code.value) }
    if (ret.isSuccess) {
        Toast.makeText(ctx, "账号已注销", Toast.LENGTH_SHORT).show()
        // The flag is reset before onLogout runs.
        showDeleteConfirm.value = false
        nav.onLogout()
    } else {
        Toast.makeText(ctx, ret.msg.ifBlank { "注销失败" }, Toast.LENGTH_SHORT).show()
    }
}
