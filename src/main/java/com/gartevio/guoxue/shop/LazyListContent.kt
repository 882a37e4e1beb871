/*
 * Fills a lazy list for one of two layouts, chosen by kind and by the secondary constructor used:
 * paged textbook rows with a footer, or history-event option rows. The seven constructor values
 * are kept untyped in p1 to p7 and cast back in invoke. So the primary constructor must receive
 * them in exactly the order the matching secondary constructor passes them. invoke reads
 * listState.value and loadingMore.value when it runs, so the items it emits reflect those states
 * at that moment.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DimensionType
import com.gartevio.guoxue.data.KeySelector
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.OptionContentType
import com.gartevio.guoxue.ui.paipan.OptionRowContent
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * kind 0 selects the textbook layout; any other kind, not only 1, selects the option-row layout.
 */
internal class LazyListContent(
    private val kind: Int,
    val p1: Any?, val p2: Any?, val p3: Any?, val p4: Any?,
    val p5: Any?, val p6: Any?, val p7: Any?
) : (LazyListScope) -> Unit {

    // kind 0: textbook rows followed by a footer item
    constructor(
        textbooks: MutableState<List<MingshiTextbook>>,
        nav: NavActions,
        itemState: MutableState<*>,
        itemIntState: MutableIntState,
        page: MutableIntState,
        pageCount: MutableIntState,
        loadingMore: MutableState<Boolean>
    ) : this(0, textbooks, nav, itemState, itemIntState, page, pageCount, loadingMore)

    // kind 1: option rows
    constructor(
        options: List<HistoryEventOption>,
        selectedLabel: String,
        optionLabels: MutableState<List<String>>,
        scale: DensityScale,
        onEvent: (Int) -> Unit,
        viewModel: MutableState<Boolean>,
        cachedSize: DimensionType
    ) : this(1, options, selectedLabel, optionLabels, scale, onEvent, viewModel, cachedSize)

    override fun invoke(scope: LazyListScope) {
        // Generic arguments are unchecked here, so a wrong argument order surfaces as
        // ClassCastException either in these casts or later inside the item lambdas.
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val listState = p1 as MutableState<List<MingshiTextbook>>
                // The list is read once, so the item count and the key, content-type and content
                // functions all see the same list instance.
                val list = listState.value
                val nav = p2 as NavActions
                val itemState = p3 as MutableState<*>
                val itemIntState = p4 as MutableIntState
                val page = p5 as MutableIntState
                val pageCount = p6 as MutableIntState
                val loadingMore = p7 as MutableState<Boolean>
                // Items are keyed through KeySelector(6) over the list, so row identity follows
                // the item when positions shift. Compose requires these keys to be unique within
                // the list.
                scope.items(
                    list.size,
                    key = ItemKeyFunction(KeySelector(6), list),
                    contentType = ItemContentTypeFunction(NullContentType, list),
                    itemContent = ItemContentFunction(list, nav, itemState, itemIntState, listState, page, pageCount)
                )
                // At most one footer is added, and loading-more wins over end-of-list. For
                // example, page 3 of 3 while loading shows only the loading item, and page 2 of 3
                // when not loading shows neither.
                if (loadingMore.value) {
                    scope.item(content = SearchComposables.lambda_2)
                } else if (page.intValue >= pageCount.intValue) {
                    scope.item(content = SearchComposables.lambda_3)
                }
            }
            else -> {
                val options = p1 as List<HistoryEventOption>
                val size = options.size
                val selectedLabel = p2 as String
                val optionLabels = p3 as MutableState<List<String>>
                val scale = p4 as DensityScale
                val onEvent = p5 as (Int) -> Unit
                val viewModel = p6 as MutableState<Boolean>
                val cachedSize = p7 as DimensionType
                // No keys are given, so rows are tracked by position, and reordering the options
                // keeps per-row state at the old indices.
                scope.items(
                    size,
                    key = null,
                    contentType = OptionContentType(options),
                    itemContent = OptionRowContent(options, selectedLabel, optionLabels, scale, onEvent, viewModel, cachedSize)
                )
            }
        }
    }
}
