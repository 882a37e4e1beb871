/*
 * Shows a toggle card, then an info list and, once chart data exists, a hidden-stem card built
 * from the current chart. Each column with a branch becomes an entry whose text joins its
 * hidden-stem gans, filtered by the toggle.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.data.ProgressRepository
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun RuleScreen(nav: NavActions) {
    // Seeded once from BaziPrefs; remember keeps it across recompositions.
    val all = remember { mutableStateOf(BaziPrefs.isCangganAll()) }
    RuleSubScreenScaffold("地支藏干", nav) {
        ThemedPage {
            ElementFilterCard(all)
        }
        val showAll = all.value
        val chart = ProgressRepository.currentChart()
        val card = when {
            chart == null -> PlayerContentKt.Loading
            else -> {
                val sizhu = chart.content.xiaoyun?.sizhu
                if (sizhu == null) PlayerContentKt.Empty
                else {
                    val entries = PillarType.entries.mapNotNull { col ->
                        if (chart.isReady && col == PillarType.HOUR) return@mapNotNull null
                        val column = sizhu.columnFor(col)
                        val zhi = column?.zhi ?: ""
                        if (zhi.isEmpty()) return@mapNotNull null
                        // With showAll false only 本气 stems count: stems A (本气) and B give "A", or
                        // "AB" when showAll is true; an empty result shows "—".
                        val text = (column?.canggan ?: emptyList())
                            .filter { showAll || it.role == "本气" }
                            .mapNotNull { it.gan?.takeIf { gan -> gan.isNotEmpty() } }
                            .joinToString("")
                            .ifEmpty { "—" }
                        PlayerContentKt.Entry(col.title, zhi, text)
                    }
                    // If no column has a branch, the result is Empty rather than an empty Entries.
                    if (entries.isEmpty()) PlayerContentKt.Empty
                    else PlayerContentKt.Entries(entries, chart.isReady)
                }
            }
        }
        InfoList(card.rows)
        // card can only be Loading, Empty or Entries here, so after excluding the first two the
        // cast holds.
        if (card != PlayerContentKt.Loading && card != PlayerContentKt.Empty) {
            ThemedPage {
                BirthCardContent(card as PlayerContentKt.Entries)
            }
        }
    }
}
