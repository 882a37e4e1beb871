/*
 * Shows province and city through ArrowLabel with no arrow callback. They are joined with no
 * separator, so province "A" and city "B" display as "AB".
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ProvinceCityText(
    private val province: MutableState<String>,
    private val city: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ArrowLabel(
            province.value + city.value
        )
    }
}
