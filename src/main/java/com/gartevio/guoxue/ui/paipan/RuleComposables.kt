/*
 * Three mutable composable slots; because they are vars, callers can swap in real content at
 * runtime.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable

internal object RuleComposables {
    // Empty contents that take an index.
    var lambda_1: @Composable (Int) -> Unit = { _ -> }
    var lambda_2: @Composable (Int) -> Unit = { _ -> }
    var lambda_3: @Composable (Int) -> Unit = { _ -> }
}
