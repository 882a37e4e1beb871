/*
 * Shows a single-row card linking to the app matrix route, styled with the same padding, clip,
 * background and border as the settings card. With only one row, the divider is off. The card has
 * no vertical padding, so it sits directly under the settings card's bottom padding.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.nav.Dest
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
fun AppMatrixItem(D: DensityScale, nav: NavActions) {
    Column(
        Modifier.padding(horizontal = D.dp(18))
            .clip(RoundedCornerShape(D.dp(14)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(D.dp(14))),
    ) {
        SettingRow("青禾 APP", "应用矩阵", R.drawable.ic_kk_paipan, false) { nav.goto(Dest.ORG_APP.route) }
    }
}
