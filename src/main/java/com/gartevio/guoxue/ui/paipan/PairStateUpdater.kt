/*
 * Writes a two-string pair into state and clears the loading flag; mode 0 also saves the pair
 * through BaziPrefs.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziPrefs

private class PairStateUpdater(
    private val prefixState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val mode: Int,
) : (String, String) -> Unit {
    override fun invoke(p: String, c: String) {
        // Any mode other than 0 skips saving.
        when (mode) {
            0 -> {
                prefixState.value = p
                codeState.value = c
                // p is saved as the province and c as the city.
                BaziPrefs.setProvince(p)
                BaziPrefs.setCity(c)
                // Loading is cleared last in both branches, after the pair is set.
                loadingState.value = false
            }
            else -> {
                prefixState.value = p
                codeState.value = c
                loadingState.value = false
            }
        }
    }
}
