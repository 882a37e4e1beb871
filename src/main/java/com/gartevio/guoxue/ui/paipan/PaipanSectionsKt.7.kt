/*
 * Helpers for the paipan screen: two extensions on BaziContent find the current dayun step and
 * check a liuyue index, filters drop relation entries tied to an excluded pair or to the hour
 * slot, and a helper picks a width modifier. The exclude filters take the Pair built by pair(),
 * which is null when last is empty, and then each filter returns its list unchanged.
 */
@file:JvmName("PaipanSectionsKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziDayunStep
import com.gartevio.guoxue.data.BaziRel
import com.gartevio.guoxue.data.BaziRelation
import com.gartevio.guoxue.data.BaziZhuRel

// dayunIndex counts from 1, so the list position is one less.
fun BaziContent.currentItem(): BaziDayunStep? {
    val list = getDayunLiunianList()
    // A null pro or an index of 0 gives position -1, so getOrNull returns null; an index of 3
    // gives element 2.
    return list.getOrNull((pro?.dayunIndex ?: 0) - 1)
}

fun BaziContent.validIndex(i: Int?): Int? =
    i.takeIf { it != null && it >= 0 && it < (liuyue ?: emptyList()).size }

fun excludeFirstPart(items: List<BaziRel>?, exclude: Pair<String, String>?): List<BaziRel> {
    if (exclude == null) return items.orEmpty()
    // A relation is dropped if either of its sides equals the pair's first value.
    return items.orEmpty().filterNot { it.first == exclude.first || it.second == exclude.first }
}

fun excludeSecondPart(items: List<BaziRel>?, exclude: Pair<String, String>?): List<BaziRel> {
    if (exclude == null) return items.orEmpty()
    return items.orEmpty().filterNot { it.first == exclude.second || it.second == exclude.second }
}

fun excludeCombined(items: List<BaziZhuRel>?, exclude: Pair<String, String>?): List<BaziZhuRel> {
    if (exclude == null) return items.orEmpty()
    // For a pair of "A" and "B" the key is "AB", which must equal gz exactly.
    val key = "${exclude.first}${exclude.second}"
    return items.orEmpty().filterNot { it.gz == key }
}

fun excludeHourly(items: List<BaziRelation>?, hide: Boolean): List<BaziRelation> {
    if (!hide) return items.orEmpty()
    // Entries whose slots are null are always kept.
    return items.orEmpty().filterNot { (it.slots ?: emptyList()).contains("hour") }
}

// The hour pillar's stem and branch, the extra pillar that the relation rows leave out when asked.
fun ganZhiPairs(c: BaziContent): List<Pair<String, String>> =
    listOfNotNull(c.ganzhi?.let { it.ganzhiHourGan.orEmpty() to it.ganzhiHourZhi.orEmpty() })

fun pair(one: String, last: String, hourly: String): Pair<String, String>? {
    // An empty second value is shown as a dash.
    if (last.isEmpty()) return null
    return Pair(one, hourly.ifEmpty { "—" })
}

fun fillWidth(dp: Dp?): Modifier {
    // A null width means the modifier fills the full available width.
    return if (dp == null) Modifier.fillMaxWidth(1.0f) else Modifier.width(dp)
}
