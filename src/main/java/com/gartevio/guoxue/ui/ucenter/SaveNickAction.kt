/*
 * Saves a nickname as a coroutine body. On failure it shows the server message or a default toast.
 * On success it hands editingNickState and false to setEditState, confirms by toast and reloads
 * the current user.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.UserInfo
import kotlinx.coroutines.CoroutineScope

/**
 * 保存昵称，成功后清除编辑状态并重新拉取用户信息。
 */
internal class SaveNickAction(
    private val nick: String,
    private val ctx: Context,
    private val editingNickState: MutableState<Boolean>,
    private val userState: MutableState<UserInfo?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the bio save, the nickname is sent exactly as given, without trimming.
        val r = AuthRepository.updateProfile(userName = nick)
        when {
            !r.success -> Toast.makeText(ctx, r.msg.takeUnless { it.isBlank() } ?: "保存失败", Toast.LENGTH_SHORT).show()
            else -> {
                setEditState(editingNickState, false)
                Toast.makeText(ctx, "昵称已更新", Toast.LENGTH_SHORT).show()
                // The reload runs only after the update succeeded; if the reload fails, nothing is
                // shown and userState stays as before.
                val me = AuthRepository.fetchCurrentUser()
                when {
                    me.success -> me.data?.let { userState.value = it }
                    else -> Unit
                }
            }
        }
    }
}
