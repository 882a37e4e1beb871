/*
 * Casts its untyped arguments according to kind and writes them into target. Target must be a
 * MutableIntState for kind 0 and a mutable string map otherwise. A mismatched target or argument
 * throws ClassCastException before the flag is cleared.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Shared `(a, b) -> Unit` callback selected by an integer kind.
 * Kind 0 stores a picked index, any other kind stores a province/city pair;
 * both then clear [flagState].
 */
internal class DualModeChangeHandler(
    private val target: Any,
    private val flagState: MutableState<Boolean?>,
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 the second argument b is ignored.
                val am = a as Int
                (target as MutableIntState).intValue = am
                flagState.value = false
            }
            else -> {
                val am = a as String
                val bm = b as String
                val map = target as MutableMap<String, String>
                // Existing "prov" and "city" entries are overwritten, so the map always holds the
                // latest pair.
                map.put("prov", am)
                map.put("city", bm)
                flagState.value = false
            }
        }
    }
}
