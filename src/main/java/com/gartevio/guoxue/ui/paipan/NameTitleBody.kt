/*
 * Builds a single-line editable name field whose text is read from and written back to the shared
 * name state. The text is right-aligned and drawn at 14.5 in the theme font and ink colour, inside
 * a width of 180. The cursor uses the primary colour, and NameInputContent draws the decoration
 * around the inner field.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

class NameTitleBody(
    private val name: MutableState<String>,
    private val D: DensityScale
) {
    @Composable
    operator fun invoke() {
        val text = name.value
        val fontFamily = AppTypography.sansFamily
        // Both the font size and the field width go through the density scale D rather than raw
        // values, so they follow that scale.
        val dpValue = D.toPxPacked(rawSp = 14.5f)
        val colorValue = ColorPalette.ink
        val dpValue2 = D.toPxFloat(rawDp = 180)
        val colorValue2 = ColorPalette.primary
        // Each edit is written straight back to the name state. NameInputContent gets that same
        // state, so the field and its decoration always see one value.
        BasicTextField(
            value = text,
            modifier = Modifier.width(width = dpValue2),
            decorationBox = { innerTextField ->
                NameInputContent(D, name, innerTextField)
            },
            textStyle = TextStyle(
                color = colorValue,
                fontSize = dpValue,
                fontFamily = fontFamily,
                textAlign = TextAlign.End
            ),
            cursorBrush = SolidColor(colorValue2),
            singleLine = true,
            onValueChange = { name.value = it }
        )
    }
}
