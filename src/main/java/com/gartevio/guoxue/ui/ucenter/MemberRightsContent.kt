/*
 * Shows a small clickable label in the secondary text color, with its size taken from the density
 * scale. Tapping it runs a ClickDispatch built with type 17, the member state holder and the
 * context.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.dianji.ClickDispatch
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

class MemberRightsContent(
    private val scale: DensityScale,
    private val context: Context,
    private val mine: MutableState<MemberMine?>,
) {
    @Composable
    operator fun invoke() {
        // The click handler is remembered with the context as its key, so it is rebuilt only when
        // the context changes. Because it holds the MutableState itself and not its current value,
        // it still sees later updates to the member data.
        Text(
            text = "权益说明",
            color = ColorPalette.textSecondary,
            fontSize = scale.toPxPacked(value = 12.5),
            modifier =
                Modifier.clickable(
                    onClick = remember(context) { ClickDispatch(run = mine, type = 17, context = context) },
                ),
        )
    }
}
