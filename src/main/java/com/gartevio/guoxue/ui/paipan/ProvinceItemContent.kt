/*
 * Draws one centred, tappable province row in a lazy list. Tapping a row writes its name into the
 * shared province state, and the row whose name equals that state is shown bold in the primary
 * colour.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.appFontFamily
import androidx.compose.material3.Text

@Composable
fun LazyItemScope.ProvinceItemContent(
    items: List<String>,
    index: Int,
    scale: DensityScale,
    province: MutableState<String>,
    city: MutableState<String>,
) {
    // index must be within items, or this lookup throws.
    val p = items[index]
    // Selection is plain string equality, so duplicate names in items would all show as selected
    // together.
    val sel = province.value == p
    Text(
        p,
        Modifier.fillMaxWidth()
            .clickable(onClick = remember(p) {
                {
                    // Picking a province clears city so a city from the previous province never
                    // stays chosen; the handler is remembered per p.
                    province.value = p; city.value = ""
                }
            })
            .padding(vertical = scale.dp(10)),
        color = if (sel) ColorPalette.primary else ColorPalette.ink,
        fontSize = scale.toPxPacked(15),
        fontWeight = if (sel) FontWeight.Bold else FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Center,
    )
}
