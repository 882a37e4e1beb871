/*
 * Lazy list row that shows the textbook reason as a section header, with a fallback when the
 * reason is blank.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class TextbookStatusItem(private val info: TextbookInfo) {
    @Composable
    fun LazyItemScope.Content() = Unit.apply {
        SectionHeader(info.reason.ifBlank { "本班未开启教材领取" })
    }
}
