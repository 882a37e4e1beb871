/*
 * Shows a section's title. Only the section whose key equals "hot" also gets a more label, wired
 * to a NavClickAction built from nav and 4 and remembered against nav.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.dianji.NavClickAction
import com.gartevio.guoxue.ui.nav.NavActions

class SectionHeader(val sec: HomeSection,  val nav: NavActions){
    @Composable
    operator fun LazyItemScope.invoke() {
        val key = sec.getKey()
        val hotKey = "hot"
        val value = key == hotKey
        if (value) {
            val title = sec.getTitle()
            val onMoreClick = remember(
                nav
            ) {
                NavClickAction(nav, 4)
            }
            SectionHeader(
                title = title,
                moreLabel = "更多 ›",
                onMore = onMoreClick
            )
        } else {
            // Every other key gets a header with a null more label and no onMore handler.
            val title2 = sec.getTitle()
            SectionHeader(
                title = title2,
                moreLabel = null
            )
        }
    }

}
