/*
 * Adds a fixed blank gap as the last lazy item so the list does not end flush against the bottom
 * of the screen.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
fun SpacerItem(D: DensityScale) {
    Spacer(Modifier.height(D.dp(24)))
}
