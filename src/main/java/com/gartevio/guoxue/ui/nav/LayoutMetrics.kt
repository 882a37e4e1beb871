/*
 * Maps a width to a rail width, a list width and a course column count through three layout modes.
 * Inside SPLIT, finer breakpoints then choose the list width.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** 三档布局：手机底栏、单栏侧栏、分栏。 */
enum class LayoutMode { PHONE, SINGLE, SPLIT }

// 三档布局度量：按宽度查表。

data class LayoutMetrics(val rail: Int, val list: Int, val courseColumns: Int) {
    companion object {
        fun forWidth(w: Int): LayoutMetrics {
            val layout: LayoutMode = when {
                w >= 1180 -> LayoutMode.SPLIT
                w >= 700  -> LayoutMode.SINGLE
                else      -> LayoutMode.PHONE
            }
            return when (layout) {
                LayoutMode.PHONE  -> LayoutMetrics(0, 0, 1)
                LayoutMode.SINGLE -> LayoutMetrics(88, 360, 2)
                // For example, 1200 gives (88, 372, 3) and 1180 gives (88, 368, 3).
                LayoutMode.SPLIT  -> when {
                    w >= 1366 -> LayoutMetrics(88, 400, 4)
                    w >= 1280 -> LayoutMetrics(88, 360, 3)
                    w >= 1194 -> LayoutMetrics(88, 372, 3)
                    else      -> LayoutMetrics(88, 368, 3) // 仍走 SPLIT
                }
            }
        }
    }
}

/** 列表栏宽度，按 [width] 查表；[collapsed] 时为 0，NavScaffold 只显示详情栏。 */
fun listPaneWidth(width: Int, collapsed: Boolean): Dp =
    if (collapsed) 0.dp else LayoutMetrics.forWidth(width).list.dp
