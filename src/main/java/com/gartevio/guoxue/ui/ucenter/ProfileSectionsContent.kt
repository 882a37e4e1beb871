/*
 * Supplies the profile page's LazyColumn with five fixed items in order: summary, links, detail,
 * services and footer. The state holders and texts given at construction are passed unchanged to
 * the summary and detail sections, which do their own reading and writing of those states. The
 * other sections receive only the theme and navigator.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * 个人中心各分区的 LazyColumn 内容, 依次追加五个分区项.
 */
class ProfileSectionsContent(
    private val theme: DensityScale,
    private val navigator: NavActions,
    private val summaryState: MutableState<*>,
    private val editingState: MutableState<*>,
    private val summaryText: String,
    private val dialogState: MutableState<*>,
    private val detailText: String,
    private val detailState: MutableState<*>,
    private val detailDialogState: MutableState<*>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // These items have no keys, so LazyColumn tracks them by position. Inserting or reordering
        // sections changes which remembered item state each position receives.
        lazyListScope.item {
            ProfileSummarySection(theme, navigator, summaryState, editingState, summaryText, dialogState)
        }
        lazyListScope.item {
            ProfileLinksSection(theme, navigator)
        }
        lazyListScope.item {
            ProfileDetailSection(theme, navigator, detailText, detailState, detailDialogState)
        }
        lazyListScope.item {
            ProfileServicesSection(theme, navigator)
        }
        lazyListScope.item {
            ProfileFooterSection(theme)
        }
    }
}
