/*
 * Shows the fixed birth display string through ArrowLabel. the label is muted as a hint only when the string
 * equals the placeholder literal.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable

class BirthDisplayBody(private val birthDisplay: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = birthDisplay
        ArrowLabel(
            value,
            highlight = value == "请选择"
        )
    }

}
