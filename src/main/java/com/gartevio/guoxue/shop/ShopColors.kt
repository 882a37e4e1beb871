/*
 * The shop screens' colour roles (background, surface, text tiers, accent, divider, chips), named
 * the way the order list and the list-state rows read them and drawn from the AppColors palette.
 */
package com.gartevio.guoxue.shop

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The accent as a fill for the primary pill buttons. */
val AccentBrush: Brush get() = shopCoralGrad

object ShopColors {
    val Background: Color = AppColors.bg
    val Surface: Color = AppColors.surface
    val TextPrimary: Color = AppColors.ink
    val TextSecondary: Color = AppColors.ink2
    val TextHint: Color = AppColors.ink3
    val Accent: Color = AppColors.red
    val Divider: Color = AppColors.hair

    val ink: Color = AppColors.ink
    val ink2: Color = AppColors.ink2
    val chipText: Color = AppColors.ink2
    val chipBackground: Color = AppColors.surface2
}
