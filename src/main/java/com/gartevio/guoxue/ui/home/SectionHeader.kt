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
import com.gartevio.guoxue.ui.paipan.SectionHeader

class SectionHeader(val sec: HomeSection,  val nav: NavActions){
    @Composable
    operator fun LazyItemScope.invoke() {
        val key = sec.key
        val hotKey = "hot"
        val value = key == hotKey
        if (value) {
            val title = sec.title
            val onMoreClick = remember(
                nav
            ) {
                NavClickAction(nav, 4)
            }
            SectionHeader(
                title = title,
                subtitle = "更多 ›",
                onAction = { onMoreClick() }
            )
        } else {
            // Every other key gets a header with a null more label and an empty handler.
            val title2 = sec.title
            SectionHeader(
                title = title2,
                subtitle = null,
                onAction = {}
            )
        }
    }

}
