/*
 * Routes one shared invoke body to a small lambda behaviour chosen by the kind code fixed at
 * construction: encoding a query pair, drawing a gold bar, building list keys for several item
 * types, updating a player controller, or giving a grid span.
 */
package com.gartevio.guoxue.data

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.shop.MallAddress
import com.gartevio.guoxue.shop.TextbookClaim
import com.gartevio.guoxue.ui.paipan.PaipanItem
import com.gartevio.guoxue.ui.player.ControllerHoldManager
import com.gartevio.guoxue.ui.player.setControllerHeld
import com.gartevio.guoxue.ui.theme.ColorPalette
import java.net.URLEncoder

// Shared body of several small lambdas; [kind] selects which one runs.
internal class LambdaDispatcher(private val kind: Int) : (Any?) -> Any? {
  /**
   * Each branch casts p1 without checking, so the wrong argument type for a kind throws
   * ClassCastException; any kind above 16 gives a full-line grid span.
   */
  override fun invoke(p1: Any?): Any? = when(kind) {
    0 -> {
      // Only the value is form-encoded, so ("q", "a b") becomes "q=a+b".
      val (key, value) = p1 as Pair<String, String>
      "$key=${URLEncoder.encode(value, "UTF-8")}"
    }
    1 -> with(p1 as DrawScope) {
      drawRect(ColorPalette.gold, size = Size(3.dp.toPx(), size.height))
    }
    2 -> (p1 as MallAddress).id
    3 -> (p1 as TextbookClaim).id
    4 -> "cat_" + (p1 as List<*>).joinToString("-", transform = SecondaryLambdaDispatcher(4) as (Any?) -> CharSequence)
    // The suffixes keep article and goods keys apart: id 7 gives "7a" here and "7g" below.
    5 -> "${(p1 as ArticleItem).id}a"
    6 -> "${(p1 as SearchGoodsItem).id}g"
    7 -> {
      (p1 as PlayerView).setControllerHeld(ControllerHoldManager.isHeld)
      Unit
    }
    8 -> (p1 as ChatMessage2).id
    9 -> (p1 as OrderItem).id
    10 -> (p1 as BaziColumn).name ?: ""
    11 -> (p1 as BaziColumn).value ?: ""
    12 -> (p1 as PaipanItem).label to ColorPalette.textSecondary
    13 -> Unit
    14 -> (p1 as LiveScheduleItem).taskId
    15 -> (p1 as ClassroomItem).classroomId
    16 -> (p1 as MyCourseItem).courseId
    else -> with(p1 as LazyGridItemSpanScope) { GridItemSpan(maxLineSpan) }
  }

}
