/*
 * Lays out a two-pane screen: a fixed-width list column and a detail pane that takes the remaining
 * width, split by a 1dp divider, with the list on either side. Each pane publishes its own size in
 * dp through LocalDesignWidthDp and LocalPaneSize, so content sizes itself to its pane rather than
 * to the whole screen.
 */
@file:JvmName("NavScreenKt")

package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import com.gartevio.guoxue.ui.theme.LocalPaneSize

// 列表 + 详情双栏布局；listWidth 为 0 时只显示详情栏。
@Composable
@JvmName("NavScaffold")
fun NavScaffold(
    listWidth: Dp,
    panePosition: PanePosition = PanePosition.LEADING,
    dividerColor: Color = ColorPalette.Border,
    list: @Composable () -> Unit,
    detail: @Composable () -> Unit
) {
    Row(Modifier.fillMaxSize()) {
        if (panePosition == PanePosition.LEADING) {
            // Any width that is not positive, zero included, drops both the list and its divider,
            // leaving only the detail pane.
            if (listWidth > 0.dp) {
                ListColumn(listWidth, list)
                Divider(dividerColor)
            }
            // weight with fill = true gives the detail pane all the width the list and divider
            // leave.
            DetailPane(Modifier.weight(1f, true), detail)
        } else {
            // The trailing order mirrors the leading one, so the divider always sits between the
            // two panes.
            DetailPane(Modifier.weight(1f, true), detail)
            if (listWidth > 0.dp) {
                Divider(dividerColor)
                ListColumn(listWidth, list)
            }
        }
    }
}

@Composable
private fun DetailPane(modifier: Modifier, detail: @Composable () -> Unit) {
    BoxWithConstraints(
        modifier.fillMaxHeight().background(ColorPalette.Background),
        contentAlignment = Alignment.Center
    ) {
        // 把栏位的 dp 宽高提供给内容；尺寸无效时传 null
        val widthDp = maxWidth.value.toInt().takeIf { it > 0 }
        // Sizes are truncated to whole dp, so a 599.6dp pane reports 599; a zero side becomes
        // null, and LocalPaneSize is set only when both sides are positive.
        val heightDp = maxHeight.value.toInt().takeIf { it > 0 }
        CompositionLocalProvider(
            LocalDesignWidthDp provides widthDp,
            LocalPaneSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null
        ) {
            detail()
        }
    }
}

@Composable
internal fun EmptyHint() {
    Text(
        "选择左侧条目查看",
        color = ColorPalette.TextSecondary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
@JvmName("ListColumn")
fun ListColumn(listWidth: Dp, list: @Composable () -> Unit) {
    BoxWithConstraints(Modifier.width(listWidth).fillMaxHeight()) {
        val heightDp = maxHeight.value.toInt().takeIf { it > 0 }
        CompositionLocalProvider(
            LocalDesignWidthDp provides listWidth.value.toInt(),
            LocalPaneSize provides heightDp?.let { IntSize(listWidth.value.toInt(), it) }
        ) {
            list()
        }
    }
}

@Composable
@JvmName("Divider")
fun Divider(color: Color) {
    // A 1dp strip that fills the full height separates the two panes.
    Box(Modifier.width(1.dp).fillMaxHeight().background(color))
}
