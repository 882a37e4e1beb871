/*
 * Reads the colour scheme's background colour and passes it and lambda1 to a material3 Surface.
 */
package com.gartevio.guoxue

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object ComposableSingletonsLambda2 {
    @Composable
    operator fun invoke() {
        val color = MaterialTheme.colorScheme.background
        Surface(color = color, content = ComposableSingletons.lambda1)
    }
}
