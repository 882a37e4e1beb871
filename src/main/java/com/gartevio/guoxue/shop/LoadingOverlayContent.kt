/*
 * Renders LoadingHint with the loading label and Modifier.n(64.dp), the same output as
 * LoadingIndicatorContent.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.n
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingOverlayContent() {
    LoadingHint("加载中", Modifier.n(64.dp))
}
