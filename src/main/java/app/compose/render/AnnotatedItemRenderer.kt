/*
 * Renders composable content attached to ranges of an annotated string. Each range becomes its own
 * Layout, whose content is called with that range's substring. Every layout shares one measure
 * policy: it gives children the full incoming constraints, stacks them at the origin and takes the
 * maximum size offered. An empty pair of lists is also provided for callers with no placeholders
 * and no inline content.
 */
package app.compose.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.unit.Constraints

/**
 * Lays out the composable content attached to ranges of an [AnnotatedString].
 */
object AnnotatedItemRenderer {
    /**
     * Emits one layout per range; each range's content receives the text of its range.
     */
    @Composable
    fun renderAnnotatedItems(
        text: AnnotatedString,
        children: List<AnnotatedString.Range<@Composable (String) -> Unit>>
    ) {
        children.forEach { entry ->
            val content = entry.item
            // End is exclusive, so with text "hello world" a range 6 to 11 calls its content with
            // "world".
            Layout(
                content = { content(text.subSequence(entry.start, entry.end).text) },
                modifier = Modifier,
                measurePolicy = ItemMeasurePolicy
            )
        }
    }

    /** Measures every child with the incoming constraints and places each at the origin. */
    object ItemMeasurePolicy : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // Children get the parent's constraints unchanged, so each may grow as large as the
            // layout itself.
            val placeables = measurables.map { it.measure(constraints) }
            val maxWidth = constraints.maxWidth
            val maxHeight = constraints.maxHeight
            // The reported size is always the maximum width and height, whatever the children
            // measure.
            return layout(
                maxWidth,
                maxHeight,
                emptyMap()
            ) {
                // All children start at 0,0 and overlap. placeRelative mirrors the x position when
                // the layout direction is right to left.
                placeables.forEach { placeable ->
                    placeable.placeRelative(0, 0)
                }
            }
        }
    }

    /**
     * Both lists are empty: no placeholders and no inline content.
     */
    val EMPTY_RENDERERS: Pair<List<AnnotatedString.Range<Placeholder>>, List<AnnotatedString.Range<@Composable (String) -> Unit>>> = Pair(
        emptyList(),
        emptyList()
    )
}
