/*
 * Runs as a coroutine body that saves the edited signature and reports the result by toast. On
 * success it passes false for editingBioState to setConfirmState and reloads the user into
 * userState.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.UserInfo
import kotlinx.coroutines.CoroutineScope

/**
 * 保存个人简介，成功后停止编辑并重新拉取用户信息刷新页面。
 */
internal class SaveBioAction(
    private val bioState: MutableState<String>,
    private val editingBioState: MutableState<Boolean>,
    private val userState: MutableState<UserInfo?>,
    private val ctx: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Surrounding whitespace is dropped before sending, so "  hi " is saved as "hi".
        val bio = bioState.value.trim()
        val r = AuthRepository.updateProfile(signature = bio)
        when {
            // A blank server message falls back to the fixed failure text, and the editing state
            // and userState are left as they were.
            !r.success -> Toast.makeText(ctx, r.msg.takeUnless { it.isBlank() } ?: "保存失败", Toast.LENGTH_SHORT).show()
            else -> {
                setConfirmState(editingBioState, false)
                Toast.makeText(ctx, "简介已更新", Toast.LENGTH_SHORT).show()
                val me = AuthRepository.fetchCurrentUser()
                when {
                    // A failed reload or null data keeps the previous user value.
                    me.success -> me.data?.let { userState.value = it }
                    else -> Unit
                }
            }
        }
    }
}
