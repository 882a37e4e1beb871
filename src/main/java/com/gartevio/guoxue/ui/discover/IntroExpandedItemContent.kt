/*
 * Renders a teacher's intro as a lazy-list item through ExpandableText, showing and toggling it
 * from the shared introExpanded state. Reading introExpanded.value here ties this item's
 * recomposition to that state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ValueSetterTask
import com.gartevio.guoxue.data.TeacherDetailData

internal class IntroExpandedItemContent(
    private val teacher: TeacherDetailData,
    private val introExpanded: MutableState<Boolean>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(`$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int) {
        // The body is skipped only when the masked change flags equal 16 and the composer allows
        // skipping. Otherwise it redraws.
        if (`$changed` and 17 != 16 || !`$composer`.skipping) {
            ExpandableText(
                text = teacher.getIntro(),
                expanded = introExpanded.value,
                onToggle = remember<ValueSetterTask>(introExpanded, { ValueSetterTask(11, introExpanded) }),
                `$composer` = `$composer`,
                `$changed` = 0
            )
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
