/*
 * Adapts PaipanFlagCache.isFieldInFirstSet into a (String) -> Boolean value.
 */
package com.gartevio.guoxue.ui.paipan

class StringLookupReference constructor(
) : (String) -> Boolean {
    override operator fun invoke(name: String): Boolean {
        return PaipanFlagCache.isFieldInFirstSet(name)
    }
}
