/*
 * Text button whose click handler is a DianjiLambda built from onDismiss, 23 and nav. It is
 * remembered, so it is rebuilt only when onDismiss or nav changes.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.dianji.DianjiLambda
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
internal fun PaipanOverlayContent(onDismiss: () -> Unit, nav: NavActions) {
    val navRemember: () -> Unit = remember(onDismiss, nav) {
        DianjiLambda(onDismiss, 23, nav)
    }
    TextButton(
        onClick = navRemember,
        content = PaipanComposables2.lambda_1,
    )
}
