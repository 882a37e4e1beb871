/*
 * Bundles four screen callbacks into one function object whose kind picks the behavior: building
 * the shop home list, saving a note field from a dialog, handling a picked url, and building a
 * question list grouped by day. The public constructors place their arguments into five shared
 * slots, and each invoke branch casts those slots back. The slot order in each constructor must
 * therefore match what its branch reads. Every branch returns Unit.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.DimensionType
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.ucenter.DayHeader
import com.gartevio.guoxue.ui.ucenter.DayQuestionItem

/** Shared callback class; [kind] selects which screen callback this instance implements. */
internal class ShopActionHandler2 private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val valueState: Any?,
    private val tertiary: Any?
) : (Any?) -> Any? {
    /**
     * Kind 2 stores next, picker mode, selected and pending in primary, secondary, valueState and
     * tertiary.
     */
    constructor(
        next: () -> Unit,
        pickerMode: MutableIntState,
        selected: MutableState<String>,
        pending: MutableState<String>
    ) : this(2, next, pickerMode, selected, pending)

    /**
     * Kind 1 stores showDialog in secondary and note in valueState, the reverse of their parameter
     * order, which is how invoke reads them.
     */
    constructor(
        dimension: DimensionType,
        note: MutableState<BaziNote>,
        showDialog: MutableState<Boolean>,
        editing: MutableState<String?>
    ) : this(1, dimension, showDialog, note, editing)

    /**
     * The caller supplies the kind, so this form serves kind 0 and every other value. secondary
     * must be a List for kind 0 and a Set otherwise, because invoke casts it that way.
     */
    constructor(
        primary: Any?,
        secondary: Collection<*>,
        nav: NavActions,
        valueState: Any?,
        kind: Int
    ) : this(kind, primary, secondary, valueState, nav)

    override operator fun invoke(intent: Any?): Any? {
        return when (kind) {
            // Always adds the header. The featured and category sections appear only when their
            // lists are non-empty, followed by the title and the product rows.
            0 -> {
                val scope = intent as LazyListScope
                val nav = tertiary as NavActions
                scope.item { ShopHeader(nav) }
                val products = primary as List<*>
                val selectedState = valueState as MutableState<*>
                if (products.isNotEmpty()) {
                    scope.item { ShopFeaturedSection(products, nav, selectedState) }
                }
                val categories = secondary as List<*>
                if (categories.isNotEmpty()) {
                    scope.item { ShopCategorySection(nav, categories) }
                }
                scope.item { ShopSectionTitle() }
                // products are laid out two per row
                val rows = products.chunked(2)
                // Five products give rows of 2, 2 and 1, so three row items are added.
                scope.items(rows.size) { index -> ShopProductRow(rows, index, nav, selectedState) }
                // With no products, rows is empty, so the hint follows the title directly.
                if (products.isEmpty()) {
                    scope.item { ShopEmptyHint() }
                }
                Unit
            }
            // Writes the chosen text into the note field picked by the dimension. It then closes
            // the dialog and clears the editing marker.
            1 -> {
                val value = intent as String
                @Suppress("UNCHECKED_CAST") val note = valueState as MutableState<BaziNote>
                val current = note.value
                val updated = when (primary as DimensionType) {
                    DimensionType.JOB -> current.copy(job = value)
                    DimensionType.EDUCATION -> current.copy(education = value)
                    DimensionType.WEALTH -> current.copy(wealth = value)
                    DimensionType.MARRIAGE -> current.copy(marriage = value)
                }
                note.value = updated
                @Suppress("UNCHECKED_CAST") val showDialog = secondary as MutableState<Boolean>
                showDialog.value = false
                @Suppress("UNCHECKED_CAST") val editing = tertiary as MutableState<String?>
                editing.value = null
                Unit
            }
            2 -> {
                val url = intent as String
                val pickerMode = secondary as MutableIntState
                @Suppress("UNCHECKED_CAST") val selected = valueState as MutableState<String>
                @Suppress("UNCHECKED_CAST") val next = primary as () -> Unit
                @Suppress("UNCHECKED_CAST") val pending = tertiary as MutableState<String>
                // Mode 0 takes the url as the selection and advances at once. Any other mode only
                // stores it as pending and does not call next.
                if (pickerMode.intValue == 0) {
                    selected.value = url
                    next()
                } else {
                    pending.value = url
                }
                Unit
            }
            else -> {
                val scope = intent as LazyListScope
                val list = primary as LinkedHashMap<*, *>
                for ((k, v) in list.entries) {
                    val label = k as String
                    val items = v as List<*>
                    val labelKey = "day_" + label
                    scope.item(key = labelKey) { DayHeader(label) }
                    val itemCount = items.size
                    val nav = tertiary as NavActions
                    @Suppress("UNCHECKED_CAST") val onQuestionClick = valueState as (Any?) -> Any?
                    val idSet = secondary as Set<*>
                    scope.items(itemCount, key = { index -> items[index].hashCode() }) { index ->
                        DayQuestionItem(items, index, idSet, nav, onQuestionClick)
                    }
                }
                Unit
            }
        }
    }
}
