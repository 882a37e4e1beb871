/*
 * Text button that closes the dialog and opens the membership page. Its click handler is
 * remembered, so it is rebuilt only when onDismiss or nav changes.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

@Composable
internal fun PaipanOverlayContent(onDismiss: () -> Unit, nav: NavActions) {
    val navRemember: () -> Unit = remember(onDismiss, nav) {
        { onDismiss(); nav.push(NavDestination.Member) }
    }
    TextButton(
        onClick = navRemember,
        content = PaipanComposables2.OpenMembershipButton,
    )
}
