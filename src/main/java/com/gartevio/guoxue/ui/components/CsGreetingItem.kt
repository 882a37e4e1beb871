/*
 * Lazy-list item showing the chat's opening section title. It reads "connected to an advisor" when
 * on duty, and otherwise shows an off-hours notice followed by nowText.
 */
package com.gartevio.guoxue.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale

class CsGreetingItem(
    private val density: DensityScale,
    private val onDuty: Boolean,
    private val nowText: String,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        SectionTitle(
            density = density,
            text = if (onDuty) "已为你接入顾问" else "现在是非服务时段 · $nowText",
        )
    }
}
