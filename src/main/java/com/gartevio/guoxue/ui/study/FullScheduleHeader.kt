/*
 * Draws a full-width, 46dp tall clickable item for a lazy list with a small weak-coloured text
 * label centred in it. Its click handler is a NavBackAction built from the navigator and the value
 * 10. That handler is cached across recompositions and rebuilt only when the navigator changes.
 * The item is skipped when the caller marks its input unchanged and the composer allows skipping.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.shop.NavBackAction
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette

internal class FullScheduleHeader(
    private val nav: NavActions
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The body is skipped only when bit 16 is set and bit 1 is clear in changed, meaning the
        // caller reported no input change, and skipping is also allowed.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
            composer.startReplaceGroup(-284015629)
            val invalid = composer.changed(nav)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = NavBackAction(nav, 10)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            composer.endReplaceGroup()
            Box(
                modifier = modifier.clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "看完整课表 ›",
                    color = ColorPalette.textWeak,
                    fontSize = 12.5.sp
                )
            }
        }
    }
}
