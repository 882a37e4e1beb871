/*
 * Draws a tab's visible page: the top of its stack when nonempty, else the tab's root screen,
 * within a box that follows the edge-back dragX. Reading currentStack during composition lets
 * stack edits recompose it.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration

/** 当前 tab 的内容：栈非空时渲染栈顶目标，否则渲染该 tab 的根页面。 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun TabContent(
    pad: PaddingValues,
    g: EdgeBackState,
    currentStack: () -> SnapshotStateList<NavDestination>,
    nav: NavActions,
    tab: NavTab,
) {
    // 内容层随边缘返回的位移平移
    val layerBlock = remember<GraphicsLayerScope.() -> Unit> { { translationX = g.dragX } }
    // dragX is read inside the graphicsLayer block when the layer is drawn, not during
    // composition.
    Box(
        modifier = Modifier.fillMaxSize().padding(pad).consumeWindowInsets(pad).imePadding()
            .graphicsLayer(layerBlock)
    ) {
        // Stack entries take precedence and the last one is shown, so pushing onto any tab hides
        // its root.
        if (currentStack().isNotEmpty()) {
            RouteContent(currentStack().last(), nav)
        } else {
            GxNavHost.TabContent(tab, nav, LayoutMetrics.forWidth(LocalConfiguration.current.screenWidthDp))
        }
    }
}
