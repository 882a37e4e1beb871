/*
 * Shows the given detail composable, or EmptyHint when none is given.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Composable

@Composable
internal fun DetailContent(detail: (@Composable () -> Unit)?) {
    if (detail != null) detail() else EmptyHint()
}
