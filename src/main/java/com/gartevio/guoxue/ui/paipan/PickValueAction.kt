/*
 * Calls onPick with an empty string when clearValue is set, and with fallback otherwise.
 */
package com.gartevio.guoxue.ui.paipan

internal class PickValueAction(private val onPick: (String) -> Unit, private val clearValue: Boolean, private val fallback: String) : () -> Unit {
    override fun invoke() { onPick(if (clearValue) "" else fallback) }
}
