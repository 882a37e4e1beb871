/*
 * Draws the cancel action of the redeem dialog as clickable secondary-coloured text. Its click
 * runs a StateResetTask built with 13 and the dialog's visibility state.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.StateResetTask
import com.gartevio.guoxue.ui.theme.ColorPalette

class CancelRedeemButtonContent(
    private val showRedeem: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            "取消",
            fontSize = 14.sp,
            color = ColorPalette.textSecondary,
            modifier = Modifier
                .clickable(
                    onClick = remember { StateResetTask(13, showRedeem) }::invoke)
                .padding(8.dp)
        )
    }
}
