/*
 * Shows province and city through ArrowLabel with no arrow callback. They are joined with no
 * separator, so province "A" and city "B" display as "AB".
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ProvinceCityText(
    private val province: MutableState<String>,
    private val city: MutableState<String>
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        ArrowLabel(
            province.value + city.value,
            onArrow = null,
            composer = composer,
            changed = 0
        )
    }
}
