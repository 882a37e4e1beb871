/*
 * Renders the footer row of the records list from the shared load state, choosing exactly one case
 * in order: a spinner while loading, nothing before the first page arrives, an empty-state
 * message, an end-of-list note, or nothing while more pages remain. Loading is checked first, so
 * the spinner shows even when items are already listed. Loaded is checked before emptiness, so an
 * empty list shows no message before the first response. The instance is invoked from a lazy list
 * item scope.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.data.DlrRecordItem
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

internal class RecordsListContent(
    private val density: DensityScale,
    private val loading: MutableState<Boolean>,
    private val loaded: MutableState<Boolean>,
    private val items: MutableState<List<DlrRecordItem>>,
    private val submittedKeyword: MutableState<String>,
    private val total: MutableIntState
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    when {
      loading.value -> {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(density.dp(14)),
            contentAlignment = Alignment.Center
        ) {
          CircularProgressIndicator(
              modifier = Modifier.size(density.dp(20)),
              color = ColorPalette.primary
          )
        }
      }
      !loaded.value -> {
        //  do nothing until first page loaded
      }
      items.value.isEmpty() -> {
        // The message depends on whether a keyword was submitted, so an empty search result reads
        // differently from having no records at all.
        val msg: String = if (submittedKeyword.value.isEmpty()) {
          "还没有排盘记录"
        } else {
          "没有匹配的记录"
        }
        Text(
            text = msg,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = density.dp(40)),
            color = Color(4289240716),
            fontSize = density.sp(13),
            fontFamily = AppTypography.sansFamily,
            textAlign = TextAlign.Center
        )
      }
      // This branch is reached only when the list is non-empty; with a total of 40, having 40 or
      // more items shows the end note, while 20 of 40 falls through to the final branch.
      items.value.size >= total.intValue -> {
        Text(
            text = "已经到底了",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = density.dp(14)),
            color = Color(4289240716),
            fontSize = density.sp(12),
            fontFamily = AppTypography.sansFamily,
            textAlign = TextAlign.Center
        )
      }
      else -> {
        //  more pages remain; nothing to show
      }
    }
  }
}
