/*
 * Draws one row of a lazy course list. Given the item scope and an index, it looks up the course
 * in items, remembers a click action that opens that course through nav, and passes both to
 * CourseInfoRow. When the change bits show that neither the scope nor the index changed and the
 * composer is skipping, it reuses the earlier output.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.common.CourseInfoRow
import com.gartevio.guoxue.ui.nav.NavActions

class ListItemsContent(
    private val nav: NavActions,
    private val items: List<CourseListItem>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change bits: 6 covers the item scope, 48 covers the index.
        var dirty = if ((changed and 6) == 0) {
            // When the caller gives no change info for the scope, the composer is asked. 4 means
            // the scope changed and 2 means it is the same.
            changed or (if (composer.changed(itemScope)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body runs unless the bits show both scope and index unchanged while the composer is
        // skipping. In that case skipToGroupEnd keeps what was drawn before.
        if ((dirty and 147) != 146 || !composer.skipping) {
            val courseItem = items[index]
            composer.startReplaceGroup(1937133113)
            composer.startReplaceGroup(1309414836)
            val invalid = composer.changed(nav) or composer.changed(courseItem)
            var remembered = composer.rememberedValue()
            // The click action is rebuilt only on the first composition or when nav or the course
            // changed. Otherwise the same instance is reused.
            if (invalid || remembered === Composer.Empty) {
                remembered = OpenCourseAction(courseItem, nav)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val openCourse = remembered as () -> Unit
            composer.endReplaceGroup()
            CourseInfoRow(courseItem, openCourse, composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
