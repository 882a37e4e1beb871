/*
 * Builds Compose lazy-list content and click handling for several screens through one function
 * object whose five untyped fields mean different things for each kind. The secondary constructors
 * fix the field order for kinds 1 and 3, with the navigation actions last in both, while kinds 0
 * and 2 use the primary constructor. For kinds 1 and 2 invoke receives the list scope, for other
 * kinds it receives the clicked notice, and kind 0 ignores it. Every branch casts the fields to
 * the types it expects, so a wrong field fails with ClassCastException only when invoked.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.Notice
import com.gartevio.guoxue.dianji.ItemKeyLambdas
import com.gartevio.guoxue.dianji.RowKeyLambdas
import com.gartevio.guoxue.ui.discover.DiscoverItems
import com.gartevio.guoxue.ui.discover.EmptyStateComposables
import com.gartevio.guoxue.ui.nav.BackInterceptorHolder
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.RegionItems
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.MarkNoticeReadJob
import com.gartevio.guoxue.ui.ucenter.NoticeAction
import com.gartevio.guoxue.ui.ucenter.NoticeRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared callback for several screens; [kind] selects which one runs:
 * 0 = back interceptor effect, 1 = discover list, 2 = grouped region list, else = notice click.
 */
class ShopScreenContent2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds the tabbed-list variant: first holds the selected tab index, second to fourth hold
     * the three section lists, and fifth holds the navigation actions, matching the casts in
     * branch 1.
     */
    constructor(
        tab: MutableState<*>,
        firstList: MutableState<*>,
        nav: NavActions,
        secondList: MutableState<*>,
        thirdList: MutableState<*>
    ) : this(tab, firstList, secondList, thirdList, nav, 1)

    /**
     * Builds the notice-click variant with kind 3, which falls to the else branch; the arguments
     * are reordered so first is the opened id, second the coroutine scope, third the notice state,
     * fourth the context and fifth the navigation.
     */
    constructor(
        nav: NavActions,
        context: Context,
        openedId: MutableState<*>,
        scope: CoroutineScope,
        noticeState: MutableState<*>
    ) : this(openedId, scope, noticeState, context, nav, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Ignores the argument and installs a checkout action built from all five fields as
            // the back interceptor, then returns the disposal object that ShopScreen supplies.
            0 -> {
                BackInterceptorHolder.setInterceptor(
                    ShopCheckoutAction(
                        first as MutableState<*>,
                        second as p4.c_2,
                        third as ShopCheckoutState,
                        fourth as Context,
                        fifth as NavActions
                    )
                )
                ShopScreen.InterceptorDisposal()
            }
            1 -> {
                val scope = o as LazyListScope
                val tab = first as MutableState<Int>
                val firstList = second as MutableState<List<*>>
                val nav = fifth as NavActions
                // Tab 0 shows every non-empty section, and tabs 1 to 3 each show one section; an
                // empty section gets its own empty item only when its tab alone is selected, so
                // tab 2 with an empty second list emits just the tab-two empty item.
                if (tab.value == 0 || tab.value == 1) {
                    if (firstList.value.isNotEmpty()) {
                        scope.item(
                            content = composableLambdaInstance(
                                783848446, true, DiscoverItems.TabOneHeader(firstList)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                        // The row count is read from the list now, while the key and row lambdas
                        // receive the state object itself rather than a copy of the list.
                        scope.items(
                            firstList.value.size,
                            key = ListKeyLambdas(4, firstList),
                            itemContent = composableLambdaInstance(
                                -258108153, true, DiscoverItems.TabOneRow(firstList, nav)
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                    } else if (tab.value == 1) {
                        scope.item(content = EmptyStateComposables.tabOneEmpty)
                    }
                }
                val secondList = third as MutableState<List<*>>
                if (tab.value == 0 || tab.value == 2) {
                    if (secondList.value.isNotEmpty()) {
                        scope.item(
                            content = composableLambdaInstance(
                                1249439349, true, DiscoverItems.TabTwoHeader(secondList)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                        scope.items(
                            secondList.value.size,
                            key = ItemKeyLambdas(3, secondList),
                            itemContent = composableLambdaInstance(
                                656527678, true, DiscoverItems.TabTwoRow(secondList, nav)
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                    } else if (tab.value == 2) {
                        scope.item(content = EmptyStateComposables.tabTwoEmpty)
                    }
                }
                val thirdList = fourth as MutableState<List<*>>
                if (tab.value == 0 || tab.value == 3) {
                    if (thirdList.value.isNotEmpty()) {
                        // Unlike the first two sections, this header is a fixed composable that
                        // does not depend on the list.
                        scope.item(content = EmptyStateComposables.tabThreeHeader)
                        scope.items(
                            thirdList.value.size,
                            key = RowKeyLambdas(2, thirdList),
                            itemContent = composableLambdaInstance(
                                -1491873153, true, DiscoverItems.TabThreeRow(thirdList, nav)
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                    } else if (tab.value == 3) {
                        scope.item(content = EmptyStateComposables.tabThreeEmpty)
                    }
                }
                // With tab 0 and all three lists empty, nothing above emits an item, so one
                // combined empty item takes the place of the per-section ones; lists of sizes 0, 2
                // and 0 instead give a tab-two header and two rows and no combined item.
                if (tab.value == 0 && firstList.value.isEmpty()
                    && secondList.value.isEmpty() && thirdList.value.isEmpty()
                ) {
                    scope.item(content = EmptyStateComposables.allEmpty)
                }
                Unit
            }
            2 -> {
                val scope = o as LazyListScope
                val theme = third as DensityScale
                val pinned = first as String?
                val current = fourth as String?
                val onSelect = fifth as (String) -> Unit
                // A pinned value, when present, comes first under the fixed key "pinned"; group
                // keys carry h_ or g_ prefixes, so they can never equal it.
                if (pinned != null) {
                    scope.item(
                        key = "pinned",
                        content = composableLambdaInstance(
                            1221663983, true, RegionItems.PinnedItem(theme, pinned, current, onSelect)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
                // Each group adds two items, a header and one item holding all its entries, so n
                // groups give 2n items plus the optional pinned one; group titles must be unique
                // because lazy lists reject duplicate keys.
                for ((title, entries) in second as List<Pair<String, List<*>>>) {
                    scope.item(
                        key = "h_$title",
                        content = composableLambdaInstance(
                            -1760909621, true, RegionItems.GroupHeader(theme, title)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                    scope.item(
                        key = "g_$title",
                        content = composableLambdaInstance(
                            1583910388, true, RegionItems.GroupItems(onSelect, theme, current, entries)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }
            else -> {
                val context = fourth as Context
                // The notice id is stored in the opened-id state before marking or routing, so it
                // is set even when routing does nothing.
                val notice = o as Notice
                (first as MutableState<Int?>).value = notice.id
                val noticeState = third as MutableState<*>
                // Only notices whose read status is not 1 are marked read, and the marking runs as
                // a launched coroutine, so routing goes on without waiting for it.
                if (notice.readStatus != 1) {
                    (second as CoroutineScope).launch(block = MarkNoticeReadJob(notice, noticeState, null))
                }
                when (val action = NoticeRouter.route(notice)) {
                    is NoticeAction.Navigate -> (fifth as NavActions).navigate(action.route)
                    is NoticeAction.OpenUrl -> try {
                        // Parsing and launching share one try, so any exception from either, such
                        // as no activity handling the intent, ends in a short toast instead of a
                        // crash.
                        val uri = Uri.parse(action.url)
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        Toast.makeText(context, "\u65e0\u6cd5\u6253\u5f00\u94fe\u63a5", Toast.LENGTH_SHORT).show()
                    }
                    NoticeAction.None -> {}
                }
                Unit
            }
        }
    }
}
