/*
 * Predicate that reports whether a field name belongs to PaipanFlagCache's first set.
 */
package com.gartevio.guoxue.ui.paipan

internal class BaziLookupFunction : (String) -> Boolean {
    override fun invoke(field: String): Boolean {
        return PaipanFlagCache.isFieldInFirstSet(
            field,
        )
    }
}
