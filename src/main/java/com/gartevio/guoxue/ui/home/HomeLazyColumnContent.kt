/*
 * Builds the home list in a fixed order: a top section with the unread count, then either one
 * skeleton item while refreshing or the live block and the course sections, and in every case a
 * footer. Live data comes from the overviewLives list, while the course sections are read from
 * the sections2 state each time the content is built.
 */
package com.gartevio.guoxue.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.dianji.ClickAction
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

// Content of the home screen's lazy column.
class HomeLazyColumnContent(
  private val sections: List<HomeSection>,
  private val nav: NavActions,
  private val unreadCount: State<Int>,
  private val refreshing: MutableState<Boolean>,
  private val overviewLives: List<HomeLive>,
  private val theme: DensityScale,
  private val scope: CoroutineScope,
  private val context: Context,
  private val subscribedMap: MutableState<Map<Int, Boolean>>,
  private val signupOverride: MutableState<Map<Int, Int>>,
  private val lives: MutableState<List<LiveScheduleItem>>,
  private val ovLives: MutableState<List<OvVideoItem>>,
  private val sections2: MutableState<List<HomeSection>>,
) : Function1<LazyListScope, Unit> {
  override fun invoke(lc: LazyListScope) {
      lc.item { HomeTopSection(unreadCount.value, nav) }

      // While refreshing, skeleton placeholders replace the live and section blocks.
      if (refreshing.value) {
        lc.item { HomeSkeletons() }
      } else {
        // Only the first element of overviewLives feeds the live block, and an empty list drops both
        // the live header and the live card.
        val liveOv = overviewLives.take(1)
        if (liveOv.isNotEmpty()) {
          lc.item {
            // The "all" action is remembered against nav and overviewLives, so it is rebuilt only
            // when one of them changes.
            val onAll = remember(nav, overviewLives) { ClickAction(nav, 6, overviewLives) }
            SectionHeader("云山直播", "全部 ›", onAll)
          }
          lc.item {
            LiveListItem(theme = theme, live = liveOv, nav = nav, scope = scope, context = context, subscribedMap = subscribedMap, signupOverride = signupOverride, lives = lives, ovLives = ovLives)
          }
        } else if (!AuthStore.isLoggedIn()) {
          // Without lives, signed-out users get a login prompt instead.
          lc.item { LoginRequiredCard() }
          lc.item { LoginPrompt(theme, nav) }
        }
        // A section with no courses is skipped entirely, title included.
        sections2.value.forEach { sec ->
          if (sec.list.isEmpty()) return@forEach
          // Item keys must be unique across the list, so every section key has to be distinct.
          lc.item(key = "sec-title-${sec.key}") { SectionTitle(sec, nav) }
          if (sec.key == "mingshi") {
            lc.item(key = "sec-body-mingshi") { SectionBody(sec, nav) }
          } else {
            // Other sections are shown as rows of two courses.
            val rows = sec.list.chunked(2)
            // Five courses give rows of 2, 2 and 1, keyed hot-row-<key>-0 through hot-row-<key>-2.
            rows.forEachIndexed { rj, row ->
              lc.item(key = "hot-row-${sec.key}-$rj") {
                CourseRow(nav = nav, courses = row)
              }
            }
          }
        }
      }

      // The footer is added whether or not the list is refreshing.
      lc.item { HomeFooter() }
  }
}
