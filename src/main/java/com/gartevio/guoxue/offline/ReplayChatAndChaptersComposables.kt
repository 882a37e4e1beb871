/*
 * Holds one empty composable lambda whose receiver is t_2.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.Composable
import v.t_2

object ReplayChatAndChaptersComposables {
    val placeholder:

            @Composable t_2.() -> Unit
            = {}
}
