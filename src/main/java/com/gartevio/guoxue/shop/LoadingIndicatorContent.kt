/*
 * Renders LoadingHint with the loading label and Modifier.size(64.dp), the same output as
 * LoadingOverlayContent.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicatorContent() {
    LoadingHint("加载中", Modifier.size(64.dp))
}
