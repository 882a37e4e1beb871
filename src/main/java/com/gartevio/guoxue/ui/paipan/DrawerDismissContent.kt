/*
 * Dismiss button of the SVIP dialog: a text button that calls onDismiss, labelled 知道了.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun DrawerDismissContent(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss, content = PaipanComposables2.AcknowledgeButton)
}
