/*
 * Renders one live schedule entry of a list. It takes the item at the given index, reuses or
 * rebuilds a cached OpenCourseAction for that item, and draws LiveScheduleRow with that callback.
 * Scope and index changes are folded into the dirty bits before the skip check.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.runtime.Composer
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.NavActions

internal class NavCourseItemContent(
    private val nav: NavActions,
    private val items: List<LiveScheduleItem>
) : (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row may be skipped only when scope and index are both reported unchanged (bits 2 and
        // 16), bit 128 is set, bit 1 is clear, and the composer allows skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val lv = items[index]
            composer.startReplaceGroup(-214724496)
            composer.startReplaceGroup(-284020796)
            val invalid = composer.changed(nav) or composer.changed(lv)
            var remembered = composer.rememberedValue()
            // A new action is built only on first composition or when nav or the item changed, so
            // LiveScheduleRow receives a stable callback.
            if (invalid || remembered === Composer.Empty) {
                remembered = OpenCourseAction(nav, lv)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            composer.endReplaceGroup()
            LiveScheduleRow(lv, onClick, composer, 0)
            composer.endReplaceGroup()
        }
    }
}
