/*
 * Handles a picked sort order by first calling onDismiss with false, then passing the choice to
 * the doing or done handler selected by isDoing.
 */
package com.gartevio.guoxue.ui.study

internal class SortPickHandler(
    val onDismiss: ((Boolean) -> Unit),
    val isDoing: Boolean,
    val onDoingPick: ((StudySortOrder) -> Unit),
    val onDonePick: ((StudySortOrder) -> Unit)
) : Function1<StudySortOrder, Unit> {
    override fun invoke(picked: StudySortOrder) {
        onDismiss.invoke(false)
        val h = if (isDoing) onDoingPick else onDonePick
        h.invoke(picked)
    }
}
