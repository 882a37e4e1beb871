/*
 * Shows the contact card for a MingshiAssistant as a lazy-list header item, passing the assistant
 * straight to TeacherContactCard.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.MingshiAssistant

internal class HeaderItemContent(
    private val assistant: MingshiAssistant
) {
    @Composable
    operator fun invoke(`$this$item`: LazyItemScope) {
        TeacherContactCard(assistant)
    }
}
