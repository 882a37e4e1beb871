/*
 * Shows a Material 3 alert dialog with the message as its title and an empty body. The confirm
 * slot is PaipanOverlayContent and the dismiss slot is DrawerDismissContent.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * SVIP 权益拦截弹窗：message 可传入行为化文案。
 */
@Composable
fun showVipFeatureDialog(
    nav: NavActions,
    onDismiss: () -> Unit,
    message: String = "该功能为 SVIP 会员权益",
) {
    // The same onDismiss goes to the dismiss request and to both action slots.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        title = { androidx.compose.material3.Text(message) },
        text = {},
        confirmButton = { PaipanOverlayContent(onDismiss, nav) },
        dismissButton = { DrawerDismissContent(onDismiss) },
    )
}
