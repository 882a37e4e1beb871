/*
 * Renders the redeem-code input as a full-width single-line outlined field. The field is bound
 * both ways to a MutableState the caller owns, so RedeemSubmitCoroutine sees every keystroke and
 * can clear the field after a successful redeem.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 兑换码输入框：单行，聚焦与未聚焦时使用不同的边框色。 */
internal class RedeemCodeFieldContent(
    private val redeemCode: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Reading the state here makes the field recompose whenever the code is changed or cleared
        // from outside.
        val value = redeemCode.value
        OutlinedTextField(
            value = value,
            onValueChange = { redeemCode.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("粘贴或输入兑换码", color = ColorPalette.TextSoft) },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ColorPalette.Primary,
                unfocusedBorderColor = ColorPalette.Border,
            ),
        )
    }
}
