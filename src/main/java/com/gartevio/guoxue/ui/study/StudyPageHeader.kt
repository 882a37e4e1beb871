/*
 * The gradient page header of the study tool pages (live schedule, history): back arrow, title,
 * the caption under it and the glyph as a faint watermark. bottom is the space under the caption,
 * which the content below may overlap.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.ucenter.BannerHeader

@Composable
fun StudyPageHeader(title: String, sub: String, glyph: String, nav: NavActions, bottom: Int = 34) {
    BannerHeader(glyph, title, sub, bottom.dp, 50.dp, nav)
}
