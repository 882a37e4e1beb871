/*
 * Reset button that only sets the caller's askReset flag, leaving any confirmation step to the
 * caller.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.ResetRuleCardContent(askReset: MutableState<Boolean>) {
  ResetButton(onClick = { askReset.value = true })
}
