/*
 * The gradient page header of the user-centre pages (history wide layout): BannerHeader with the
 * glyph, title and caption, and the space under and beside the caption in dp.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun UCenterPageHeader(glyph: String, title: String, sub: String, bottom: Int, top: Int, nav: NavActions) {
    BannerHeader(glyph, title, sub, bottom.dp, top.dp, nav)
}
