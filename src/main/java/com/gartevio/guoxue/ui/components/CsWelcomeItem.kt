/*
 * Lazy-list item with a fixed section title saying the message was received and an advisor will
 * reply at 9:00 the next morning.
 */
package com.gartevio.guoxue.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale

class CsWelcomeItem(
    private val density: DensityScale,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        SectionTitle(
            density = density,
            text = "已收到，顾问明早 9:00 上线后第一时间回复你",
        )
    }
}
