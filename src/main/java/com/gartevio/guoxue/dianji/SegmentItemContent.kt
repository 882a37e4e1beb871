/*
 * Draws one reading-progress row and builds its click action only when that action must be
 * rebuilt. The passed-in changed flags and the composer's answers decide two things: whether the
 * body can be skipped, and whether the stored DianjiAction2 can be reused. The row text is worked
 * out from the progress and passed to ItemRow.render together with the action.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.Composer
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * 阅读进度列表项内容：标题、副标题与尾部文本，点击交给 DianjiAction2。
 */
class SegmentItemContent(private val nav: NavActions) :
    Function3<DjProgress, Composer, Int, Unit> {

        @Suppress("UNCHECKED_CAST")
        override fun invoke(it: DjProgress, composer: Composer, changed: Int) {
            var changed = changed
            // If the bits under mask 6 are unset, they are filled from composer.I(it): 4 when it
            // is true, 2 otherwise.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.I(it)) 4 else 2
            }
            // Mask 19 keeps bits 16, 2 and 1. For example, 16|2 gives 18 and may skip, but 16|4
            // gives 16 and always runs, so choosing 4 above forces the body to run.
            if ((changed and 19) == 18 && composer.B()) {
                composer.f()
                return
            }
            val titleText = it.title.ifBlank { "典籍" }
            // Blank or null parts are dropped: author "A" with a null section gives "A"; when both
            // are blank, the progress text "读到 N%" is used instead.
            val subtitle = listOf(
                it.author,
                it.section
            ).filter { s -> !s.isNullOrBlank() }
                .joinToString(" · ")
            val sub =
                subtitle.ifBlank { "读到 ${it.percent}%" }
            val trailing =
                ItemRow.formatTime(it.updatedAt)
            composer.J(2075309907)
            // A new DianjiAction2 is built and stored only when these checks say so or when the
            // stored slot is Composer.Empty; otherwise the earlier object is reused.
            val changedInvalid = ((changed and 14) == 4) or composer.I(
                nav
            )
            var objectInvalid = composer.h()
            if (changedInvalid || objectInvalid === Composer.Empty) {
                val value = DianjiAction2(nav, 2, it)
                composer.z(value)
                objectInvalid = value
            }
            composer.y()
            ItemRow.render(
                0,
                16,
                composer,
                objectInvalid as Function0<Unit>,
                icon = null,
                title = titleText,
                subtitle = sub,
                trailing = trailing
            )
        }
    }
