/*
 * Modifier helpers the class page's items size through the page's density scale.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.DensityScale

/** Padding of [n] design units on every side, scaled by [scale]. */
fun Modifier.padding(n: Int, scale: DensityScale): Modifier = padding(scale.dp(n))
