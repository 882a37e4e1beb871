/*
 * Column-scoped content slot that shows only the chapter list, passing the shared room state and
 * density scale straight through to ChapterList.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.ui.theme.DensityScale

class ReplayChatAndChaptersContent(
    private val room: MutableState<LiveRoom>,
    private val density: DensityScale
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        ChapterList(room, density)
    }
}
