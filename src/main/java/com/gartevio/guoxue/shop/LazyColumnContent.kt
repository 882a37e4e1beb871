/*
 * A single LazyListScope builder whose kind field picks one of three list bodies: a province, city
 * and district drill-down picker; a thread list with keys and content types; or a list of
 * BaziCaseOptionItem rows. The untyped fields state, items, callback and extra mean different
 * things per kind. The first public constructor always sets kind 1, while the second passes kind
 * through. invoke casts the fields back to concrete types, so each kind must be paired with its
 * matching arguments or a ClassCastException is thrown when the list is built.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.net.ResultMapper
import com.gartevio.guoxue.ui.learn.ContentTypeItemMapper
import com.gartevio.guoxue.ui.learn.KeyedItemMapper
import com.gartevio.guoxue.ui.learn.NullResultFunction
import com.gartevio.guoxue.ui.learn.ThreadItemRenderer
import com.gartevio.guoxue.ui.paipan.BaziCaseOptionItem
import com.gartevio.guoxue.ui.theme.DensityScale

class LazyColumnContent private constructor(
    private val kind: Int,
    private val state: Any?,
    private val items: Any?,
    private val callback: Any?,
    private val extra: Any?,
) : Function1<LazyListScope, Unit> {

    /**
     * Fixes kind 1: state must hold a List, items is the DensityScale, callback a one-argument
     * function and extra the CourseCatalog, matching the casts in branch 1.
     */
    constructor(
        state: MutableState<*>,
        items: DensityScale,
        callback: Function1<*, *>,
        extra: CourseCatalog,
    ) : this(1, state, items, callback, extra)

    /**
     * Note that items comes first here. For kind 0, state is the chosen-province state, callback
     * the chosen-city state and extra a three-argument callback. For other kinds except 1, state
     * is the select callback, callback a DensityScale and extra a String.
     */
    constructor(
        items: List<*>,
        state: Any?,
        callback: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, state, items, callback, extra)

    @Override
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val provinceState = state as MutableState<RegionData.Province?>
                val province = provinceState.value
                val cityState = callback as MutableState<RegionData.City?>
                val city = cityState.value
                // Drill-down order: with no province chosen the provinces are listed; with a
                // province but no city, its cities are listed; with both, the city's districts are
                // listed. For example, a set province and a null city give count =
                // province.cities.size.
                if (province == null) {
                    val provinces = items as List<RegionData.Province>
                    // With a null key, items are keyed by position, so when the level changes,
                    // slots are reused by index.
                    scope.items(
                        count = provinces.size,
                        key = null,
                        contentType = NullResultLambda(NullProvinceContentType, provinces),
                        itemContent = composableLambdaInstance(-632812321, true, RegionItem(provinces, provinceState, cityState))
                            as @Composable LazyItemScope.(Int) -> Unit,
                    )
                } else if (city == null) {
                    val cities = province.cities
                    scope.items(
                        count = cities.size,
                        key = null,
                        contentType = IndexedContentType(NullContentType, cities),
                        itemContent = composableLambdaInstance(-632812321, true, CartItemContent(cities, province, cityState))
                            as @Composable LazyItemScope.(Int) -> Unit,
                    )
                } else {
                    val districts = city.districts
                    scope.items(
                        count = districts.size,
                        key = null,
                        contentType = IndexedItemTypeLookup(NullLambda, districts),
                        itemContent = composableLambdaInstance(
                            -632812321,
                            true,
                            ShopItemRow(districts, extra as (Any?, Any?, Any?) -> Unit, province, city),
                        ) as @Composable LazyItemScope.(Int) -> Unit,
                    )
                }
            }
            1 -> {
                // The list is read once, so the count, keys, content types and renderer all see
                // the same snapshot; reading the state here also ties the builder to later
                // changes.
                val value = (state as MutableState<List<*>>).value
                val keyMapper = ResultMapper(7)
                val nullContentType = NullResultFunction
                scope.items(
                    count = value.size,
                    key = KeyedItemMapper(keyMapper, value),
                    contentType = ContentTypeItemMapper(nullContentType, value),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        ThreadItemRenderer(value, items as DensityScale, callback as (Any?) -> Unit, extra as CourseCatalog),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            else -> {
                // For this branch only count and itemContent are passed, so rows get the default
                // positional keys and a single content type.
                val options = items as List<*>
                val density = callback as DensityScale
                val text = extra as String
                val onSelect = state as (Any?) -> Unit
                val optionItem = BaziCaseOptionItem(onSelect, density, text, options)
                scope.items(
                    count = options.size,
                    itemContent = composableLambdaInstance(2077125753, true, optionItem)
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
        }
    }
}
