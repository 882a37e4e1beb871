/*
 * Shows the fixed birth display string through ArrowLabel. isHint is set only when the string
 * equals the placeholder literal.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer

class BirthDisplayBody(private val birthDisplay: String) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val value = birthDisplay
        ArrowLabel(
            value,
            onArrow = null,
            isHint = value == "请选择",
            composer = composer,
            changed = 0
        )
    }

}
