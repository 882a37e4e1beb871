/*
 * Renders a fixed label at a density-scaled size of 13 in the app sans font, as a composable
 * lambda object that holds its density and text.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.DensityScale

private class TextLabelContent(
    private val density: DensityScale,
    private val text: String,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits equal to 0b10 mean the caller reports no changed arguments. Together
        // with composer.skipping, the whole group is skipped and the previous output is kept.
        if (changed and 0b11 == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text(text = text, fontSize = density.px(13f), fontFamily = AppTypography.sansFamily)
    }
}
