/*
 * Zero-argument callback whose caseId picks a fixed value to write into a shared MutableState:
 * false, true, 0, null, an empty string or LoginState.NoLoginState. Any id above 28, or below 0,
 * falls to else and writes the string minute. Case 13 and case 17 hand the holder to setFlag
 * instead of writing it directly. Case 16 writes nothing and instead returns a
 * Boolean computed from the LiveRoom the holder contains.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.ui.learn.setFlag

/**
 * 按 caseId 将 State 设为固定值的回调。
 */
internal class NavStateResetter(
    private val caseId: Int,
    private val state: MutableState<*>
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The unchecked cast lets every branch write into a holder of any element type, so callers
        // must pair each caseId with a holder of matching type, for example case 10 with a String
        // state.
        val state = this.state as MutableState<Any?>
        return when (caseId) {
            // nav 切换到重置密码页
            0 -> { state.value = LoginState.NoLoginState; Unit }
            1 -> { state.value = false; Unit }
            2 -> { state.value = 0; Unit }
            3 -> { state.value = false; Unit }
            4 -> { state.value = null; Unit }
            5 -> { state.value = false; Unit }
            6 -> { state.value = false; Unit }
            7 -> { state.value = true; Unit }
            8 -> { state.value = null; Unit }
            9 -> { state.value = 0; Unit }
            10 -> { state.value = ""; Unit }
            11 -> { state.value = false; Unit }
            12 -> { state.value = null; Unit }
            13 -> { setFlag(this.state as MutableState<Boolean>, true); Unit }
            14 -> { state.value = null; Unit }
            15 -> { state.value = false; Unit }
            // 房间状态不是 replay_ready
            16 -> (state.value as LiveRoom).status != "replay_ready"
            17 -> { setFlag(this.state as MutableState<Boolean>, false); Unit }
            18 -> { state.value = false; Unit }
            19 -> { state.value = true; Unit }
            20 -> { state.value = null; Unit }
            21 -> { state.value = false; Unit }
            22 -> { state.value = false; Unit }
            23 -> { state.value = false; Unit }
            24 -> { state.value = false; Unit }
            25 -> { state.value = true; Unit }
            26 -> { state.value = null; Unit }
            27 -> { state.value = 0; Unit }
            28 -> { state.value = false; Unit }
            else -> { state.value = "minute"; Unit }
        }
    }
}
