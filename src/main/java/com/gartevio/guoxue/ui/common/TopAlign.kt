/*
 * Reports zero height, so siblings are laid out as if the child took no vertical space, while it
 * still draws downward from the top-left.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/** 按子项宽度、0 高度布局,子项放在左上角。 */
fun Modifier.topAligned() = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, 0) { placeable.place(0, 0) }
}
