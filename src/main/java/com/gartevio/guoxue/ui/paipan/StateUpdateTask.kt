/*
 * A no-argument callback that writes a fixed string into Compose state; in mode 1 it also stores
 * the string as a setting and a cached value.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziSettings

/** 把字符串写入 MutableState 的回调；kind 为 1 时还会保存排盘的 ageMode 设置。 */
class StateUpdateTask(
    private val value: String,
    private val state: MutableState<String>,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any kind other than 1 behaves like 0 and only sets the state.
        when (kind) {
            0 -> state.value = value
            1 -> {
                val u = value
                state.value = u
                // The state is updated before the preference and the cache are written.
                BaziPrefs.putPrefString(BaziSettings.configKey(BaziSettings.ConfigGroup.PATTERN, "ageMode"), u)
                AgeModeCache.setAgeMode(u)
            }
            else -> state.value = value
        }
    }
}
