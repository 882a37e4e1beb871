/*
 * Holds the sizing hooks for the UI. rememberDesignScale turns LocalDesignWidthDp, or else the
 * screen width, into a DensityScale factor for design px values. ScaledContent pins font scale for
 * its subtree. LocalGxPaneSizeDp starts out null until a provider sets it.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.math.min

/**
 * 设计稿基准宽度（px）。
 */
const val DESIGN_WIDTH: Float = 388f

/**
 * 用于换算的设计宽度（dp）；为空或不大于 0 时改用屏幕宽度。
 */
val LocalDesignWidthDp = compositionLocalOf<Int?> { null }

/**
 * 当前 Pane / 面板区域尺寸（dp）。
 */
val LocalGxPaneSizeDp = compositionLocalOf<IntSize?> { null }

/** 同一面板尺寸在导航与各页面里的其它名字。 */
val LocalPaneSize get() = LocalGxPaneSizeDp
val LocalGxContainerSize get() = LocalGxPaneSizeDp
val LocalWindowSize get() = LocalGxPaneSizeDp
val LocalScreenSize get() = LocalGxPaneSizeDp

/** 同一设计宽度的其它名字。 */
val LocalGxContainerWidthDp get() = LocalDesignWidthDp

/**
 * 固定字体缩放为 1，子内容的文字大小不随系统字号设置变化。
 */
@Composable
fun ScaledContent(
    content: @Composable () -> Unit,
) {
    // Only the density factor is carried over, so dp-to-px conversion stays as the device has it.
    val density = LocalDensity.current.density
    CompositionLocalProvider(
        LocalDensity provides Density(density, 1f),
        content = content,
    )
}

/**
 * 把设计稿 px 数值换算成实际尺寸的比例：
 * 有设计宽度时为 设计宽度 / DESIGN_WIDTH（最大 1.15），否则为 屏幕宽度 / DESIGN_WIDTH。
 */
@Composable
fun rememberDesignScale(): DensityScale {
    val designWidthDp = LocalDesignWidthDp.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    return remember(designWidthDp, screenWidthDp) {
        // Coercing to at least 1 keeps the scale above zero if the configuration reports a width
        // of 0.
        val safeScreenWidth = screenWidthDp.coerceAtLeast(1)
        // Example: with no design width, a 776 dp screen gives 776 / 388 = 2.0. A design width of
        // 500 gives 1.29, which is capped to 1.15.
        val width = designWidthDp?.takeIf { it > 0 }
        DensityScale(
            if (width == null) safeScreenWidth / DESIGN_WIDTH
            else min(width / DESIGN_WIDTH, 1.15f)
        )
    }
}

/** 页面里取设计稿比例的其它叫法，都与 rememberDesignScale 相同。 */
typealias DesignScale = DensityScale
typealias UiScale = DensityScale
typealias Dimens = DensityScale
typealias ThemeTokens = DensityScale

@Composable fun rememberDensityScale(): DensityScale = rememberDesignScale()
@Composable fun currentDensityScale(): DensityScale = rememberDesignScale()
@Composable fun densityScale(): DensityScale = rememberDesignScale()
@Composable fun rememberUiScale(): DensityScale = rememberDesignScale()
@Composable fun currentUiScale(): DensityScale = rememberDesignScale()
@Composable fun gxDimens(): DensityScale = rememberDesignScale()
@Composable fun rememberGxDimens(): DensityScale = rememberDesignScale()
@Composable fun rememberDimens(): DensityScale = rememberDesignScale()
@Composable fun rememberDims(): DensityScale = rememberDesignScale()
@Composable fun appDimens(): DensityScale = rememberDesignScale()
@Composable fun adaptiveDimens(): DensityScale = rememberDesignScale()
