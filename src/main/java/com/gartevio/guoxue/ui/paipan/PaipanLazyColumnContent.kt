/*
 * Fills a lazy list with one entry per element of the wheel column's items(), each drawn by a
 * BaziWheelItemContent that carries this object's spacing, theme, selection and font values.
 */
package com.gartevio.guoxue.ui.paipan

import O.q1_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.font.FontFamily
import com.gartevio.guoxue.ui.theme.DensityScale

class PaipanLazyColumnContent(
    val state: BaziWheelColumn,
    val spacing: Float,
    val theme: DensityScale,
    val selected: q1_2,
    val highlighted: q1_2,
    val textStyle: FontFamily
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Read once, so the count, content type and item content all work from the same list.
        val items = state.items()
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = BaziWheelItemContentType(items),
            itemContent = W.a_2(
                -1091073711,
                BaziWheelItemContent(
                    items,
                    this.spacing,
                    this.theme,
                    this.selected,
                    this.highlighted,
                    this.textStyle
                ),
                true
            )
        )
    }
}
