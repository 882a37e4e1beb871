/*
 * The loading placeholders the shop's composable constants name: LoadingHint and LoadingPill show
 * the label beside a small spinner, as LoadingComposables' loadingOverlay does with LoadingIndicator.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LoadingHint(text: String, modifier: Modifier = Modifier) {
    LoadingIndicator(text = text, modifier = modifier)
}

@Composable
fun LoadingPill(text: String, modifier: Modifier = Modifier) {
    LoadingIndicator(text = text, modifier = modifier)
}
