/*
 * Cancel button for the quality dialog: it only clears qualityChoice, closing the dialog without
 * enqueueing anything.
 */
package com.gartevio.guoxue.offline

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun QualityDialogDismissButton(cacher: OfflineSelectionState) {
    TextButton(onClick = { cacher.single = null }) {
        Text("取消")
    }
}
