/*
 * Renders the body of a two-step region picker: a province list first, then the city list for the
 * chosen province, both read from RegionCatalog. A single `tab` state decides which grouped list,
 * title and pinned entry are shown. The same LazyColumn, side letter index and SelectableLabel
 * chips serve both steps, and `onSelect` routes each tap by tab. A province with no cities
 * confirms at once with an empty city; otherwise the city step's confirm button reports the pair
 * through `onConfirm`, while closing only calls `onClose` and reports nothing.
 */
@file:JvmName("BaziRegionSheetKt")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.RegionCatalog
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.appFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/**
 * All state is seeded from the initial arguments only on first composition, because the `remember`
 * calls have no keys; later changes to `initialProvince` or `initialCity` do not reset a sheet
 * that is already shown.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BaziRegionSheetBody(
    initialProvince: String,
    initialCity: String,
    onClose: () -> Unit,
    onConfirm: (String, String) -> Unit,
) {
    // 0 is the province step and 1 is the city step; title, data, selection and pinned entry below
    // are all recomputed from it on every recomposition.
    var tab by remember { mutableIntStateOf(0) }
    var province by remember { mutableStateOf(initialProvince) }
    var city by remember { mutableStateOf(initialCity) }

    val titleR = if (tab == 0) "\u9009\u62E9\u7701\u4EFD" else "\u9009\u62E9\u57CE\u5E02"
    // Each group is a (letter, names) pair, destructured in the list and index below. On the city
    // step the lookup uses the current province, so a province missing from `cityGroups` gives an
    // empty list.
    val data = if (tab == 0) {
        RegionCatalog.provinceGroups
    } else {
        RegionCatalog.cityGroups[province].orEmpty()
    }
    val selected = if (tab == 0) province else city
    // Only the province step has a pinned entry above the letter groups, and its presence shifts
    // every later item index by one.
    val pinnedTop = if (tab == 0) "\u672A\u77E5\u5730\u533A" else null

    val onProvincePicked = {
        if (RegionCatalog.cityGroups[province].isNullOrEmpty()) {
            // A province with no city groups (null or empty) ends the flow right away, so the city
            // step is never shown for it.
            onConfirm(province, "")
        } else {
            // The initial city survives only when the same province is picked again. For example,
            // with initial A/X, re-picking A keeps X selected, while picking B clears the city to
            // "".
            city = if (province == initialProvince) initialCity else ""
            tab = 1
        }
    }
    // On the province step `province` must be assigned before `onProvincePicked` runs, because
    // that lambda reads it. On the city step a tap only records the choice; nothing is reported
    // until confirm.
    val onSelect: (String) -> Unit = { name ->
        if (tab == 0) {
            province = name
            onProvincePicked()
        } else {
            city = name
        }
    }

    val theme = rememberDesignScale()
    val scope = rememberCoroutineScope()

    val listState = rememberLazyListState()
    // The one list state is shared by both steps, so switching tabs would otherwise keep the old
    // scroll offset against a different list.
    LaunchedEffect(tab) { listState.scrollToItem(0) }

    Column(Modifier.fillMaxWidth()) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.dp(18), vertical = theme.dp(10)),
        ) {
            Text(
                titleR,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                color = ColorPalette.ink,
                fontSize = theme.sp(15f),
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily(),
                textAlign = TextAlign.Center,
            )
            // The back glyph shows only on the city step and just returns to the province list,
            // keeping the current province and city values.
            if (tab == 1) {
                Text(
                    "\u2039",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .clickable { tab = 0 }
                        .padding(horizontal = theme.dp(6), vertical = theme.dp(2)),
                    color = ColorPalette.brown,
                    fontSize = theme.sp(20f),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily(),
                )
            }
            Text(
                "\u2715",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onClose)
                    .padding(horizontal = theme.dp(6), vertical = theme.dp(2)),
                color = ColorPalette.textWeak,
                fontSize = theme.sp(17f),
                fontFamily = appFontFamily(),
            )
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(PaipanColors.divider),
        )
        // The list is capped at 400 design units. The index column overlays its right edge, which
        // is why the list has a wider end padding than start padding.
        Box(Modifier.fillMaxWidth().heightIn(max = theme.dp(400))) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = theme.dp(18), end = theme.dp(30)),
                state = listState,
                contentPadding = PaddingValues(vertical = theme.dp(10)),
            ) {
                if (pinnedTop != null) {
                    item {
                        Box(Modifier.padding(bottom = theme.dp(6))) {
                            SelectableLabel(
                                text = pinnedTop,
                                selected = pinnedTop == selected,
                                onClick = { onSelect(pinnedTop) },
                            )
                        }
                    }
                }
                // Each group emits exactly two lazy items, a header and a chip row; the index
                // column's position math depends on this count.
                data.forEach { (letter, items) ->
                    item {
                        Text(
                            letter,
                            modifier = Modifier.padding(top = theme.dp(10), bottom = theme.dp(6)),
                            color = ColorPalette.brown,
                            fontSize = theme.sp(13f),
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily(),
                        )
                    }
                    item {
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(theme.dp(8)),
                            verticalArrangement = Arrangement.spacedBy(theme.dp(8)),
                        ) {
                            items.forEach { name ->
                                SelectableLabel(
                                    text = name,
                                    selected = name == selected,
                                    onClick = { onSelect(name) },
                                )
                            }
                        }
                    }
                }
            }
            // Each letter takes an equal `weight(1f)` share of the box height, so the letters
            // spread evenly whatever the group count.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .padding(vertical = theme.dp(8)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                data.forEachIndexed { index, (letter, _) ->
                    Text(
                        letter,
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // Each group is a header item plus a chip row item, after the optional pinned item.
                                val idx = index * 2 + if (pinnedTop != null) 1 else 0
                                // `clickable` is not a suspend context, so the animated scroll
                                // runs in the composition's coroutine scope. For example, with the
                                // pinned item present, index 2 gives 2*2+1 = 5: item 0 is pinned,
                                // items 1–4 are the first two groups, and item 5 is the third
                                // header.
                                scope.launch { listState.animateScrollToItem(idx) }
                            }
                            .padding(horizontal = theme.dp(7))
                            .wrapContentHeight(),
                        color = PaipanColors.indexLetter,
                        fontSize = theme.sp(9.5f),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // Confirm exists only on the city step. It can report an empty city when the picked
        // province differs from the initial one and no city was tapped.
        if (tab == 1) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(PaipanColors.divider),
            )
            Text(
                "\u786E\u5B9A",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = theme.dp(18))
                    .padding(top = theme.dp(12), bottom = theme.dp(24))
                    .clip(RoundedCornerShape(theme.dp(10)))
                    .background(ColorPalette.primary)
                    .clickable { onConfirm(province, city) }
                    .padding(vertical = theme.dp(12)),
                color = Color.White,
                fontSize = theme.sp(15f),
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily(),
                textAlign = TextAlign.Center,
            )
        } else {
            // On the province step this spacer keeps the sheet's bottom spacing equal to the
            // confirm button's bottom padding.
            Box(Modifier.fillMaxWidth().height(theme.dp(24)))
        }
    }
}

/**
 * Chip used for every selectable name; `selected` switches its background, text color and weight
 * together.
 */
@Composable
fun SelectableLabel(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val theme = rememberDesignScale()
    Text(
        text,
        modifier = Modifier
            .clip(RoundedCornerShape(theme.dp(8)))
            .background(if (selected) ColorPalette.goldTint else PaipanColors.chipBackground)
            .clickable(onClick = onClick)
            .padding(horizontal = theme.dp(12), vertical = theme.dp(7)),
        color = if (selected) ColorPalette.gold else ColorPalette.brown,
        fontSize = theme.sp(13.5f),
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        fontFamily = appFontFamily(),
    )
}
