/*
 * Shows the contact card for a MingshiAssistant as a lazy-list header item, passing the assistant
 * straight to TeacherContactCard.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.gartevio.guoxue.data.MingshiAssistant

internal class HeaderItemContent(
    private val assistant: MingshiAssistant
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(`$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int) {
        // The card is skipped only when the masked flags equal 16 and the composer allows
        // skipping.
        if (`$changed` and 17 != 16 || !`$composer`.skipping) {
            TeacherContactCard(assistant, `$composer`, 0)
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
