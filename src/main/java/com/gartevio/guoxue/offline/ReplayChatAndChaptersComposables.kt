/*
 * Holds one empty composable lambda whose receiver is ColumnScope.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

object ReplayChatAndChaptersComposables {
    val placeholder:

            @Composable ColumnScope.() -> Unit
            = {}
}
