/*
 * Composable content that passes onDismiss to K.F_2.b, with PaipanComposableSingletons.lambda2 as
 * the inner content.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer

class DrawerDismissContent(
    private val onDismiss: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // When the flags show no parameter change and the composer may skip, the earlier output is
        // kept.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        K.F_2.b(
            onDismiss,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            PaipanComposableSingletons.lambda2,
            composer,
            805306368,
            510
        )
    }
}
