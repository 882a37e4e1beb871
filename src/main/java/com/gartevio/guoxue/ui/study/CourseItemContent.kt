/*
 * Renders one row of a course list. It takes the item at the given index, builds or reuses a
 * cached callback that opens that course, and draws the item with CompletedCourseCard. The whole
 * row is skipped when both scope and index are reported unchanged.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.runtime.Composer
import com.gartevio.guoxue.data.MyCourseItem

internal class CourseItemContent(
    private val items: List<MyCourseItem>,
    private val onOpenCourse: (MyCourseItem) -> Unit
) : (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 0x93 masks bits 1, 2, 16 and 128. Matching 146 requires bits 2 (scope same), 16 (index
        // same) and 128 to be set and bit 1 to be clear, and even then the row is skipped only if
        // the composer allows skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val c = items[index]
            composer.startReplaceGroup(1789872193)
            composer.startReplaceGroup(1581759117)
            val invalid = composer.changed(onOpenCourse) or composer.changed(c)
            var remembered = composer.rememberedValue()
            // The callback is rebuilt only on first composition or when onOpenCourse or the item
            // changed. This keeps its identity stable so the card can skip recomposition.
            if (invalid || remembered === Composer.Empty) {
                remembered = OpenCourseCallback(onOpenCourse, c)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            // The inner group around the remembered callback must close before the card is emitted
            // so that the start and end calls stay balanced.
            composer.endReplaceGroup()
            CompletedCourseCard(c, onClick, composer, 0)
            composer.endReplaceGroup()
        }
    }
}
