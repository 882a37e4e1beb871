/*
 * Forwards each message to the wrapped callback unless suppressed was true when the object was
 * built.
 */
package com.gartevio.guoxue.ui.exam

class GuardedStringCallback(
    private val suppressed: Boolean,
    private val callback: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(
        msg: String,
    ) {
        if (!suppressed) callback(msg)
    }
}
