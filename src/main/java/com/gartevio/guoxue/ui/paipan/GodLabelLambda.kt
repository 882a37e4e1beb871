/*
 * Builds one cell of a label row, picked by index from either a day-specific text or a list of god
 * names. The chosen label goes to K.n2_2.b with size 11.5 scaled through density and centered
 * alignment.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlin.jvm.functions.Function3

class GodLabelLambda constructor(
    private val dayText: String?,
    private val gods: ArrayList<String>,
    private val density: DensityScale,
) : Function3<Int, Composer, Int, kotlin.Unit> {


    override fun invoke(
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller gives no flag for index, the composer compares it itself and marks it
        // changed (4) or unchanged (2).
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(index)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var label = dayText
            // Index 2 shows dayText when it is present; any other index, or index 2 without
            // dayText, reads gods instead. Example: with three gods, index 1 shows gods[1], while
            // index 5 is out of range and gives an empty label.
            if (label == null || index != 2) {
                val god: String? = gods.getOrNull(index)
                if (god != null) {
                    label = god
                } else {
                    label = ""
                }
            }
            val colors = AppTypography.typography()
            val size = density.toPxFloat(11.5F)
            val textWeak = ColorPalette.getTextWeak()
            K.n2_2.b(
                label,
                null,
                textWeak,
                size,
                null,
                null,
                colors,
                0.toLong(),
                null,
                TextAlign.Center,
                0.toLong(),
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                1573248,
                0,
                130482
            )
        }
    }
}
