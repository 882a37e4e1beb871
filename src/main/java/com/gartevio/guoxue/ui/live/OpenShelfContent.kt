/*
 * Renders cartButton with a remembered click action, so a new CallbackAction is built only when
 * onOpenShelf changes.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.dianji.CallbackAction

@Composable
fun OpenShelfContent(
    onOpenShelf: (Int) -> Unit,
) {
    val onClick = remember(onOpenShelf) { CallbackAction(onOpenShelf, 4) }
    cartButton(onClick)
}
