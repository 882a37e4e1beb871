/*
 * Builds the customer-service message list as a LazyListScope block: a fixed greeting header, one
 * row per message, and an optional trailing welcome row.
 */
package com.gartevio.guoxue.ui.components

import androidx.compose.ui.unit.Dp
import com.gartevio.guoxue.data.CsMessage

internal class CsListContent(
    private val items: List<CsMessage>,
    private val onDuty: Boolean,
    private val showAck: Boolean,
    private val theme: com.gartevio.guoxue.ui.theme.DensityScale,
    private val header: String,
    private val padding: Dp,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
  override fun invoke(p1: androidx.compose.foundation.lazy.LazyListScope) {
      p1.item(
          key = "cs-sys-head"
      ) {
          CsGreetingItem(theme, onDuty, header)(this)
      }
      p1.items(
          count = items.size,
          key = { i -> items[i].id },
          contentType = { _ -> "cs-msg" },
      ) { idx ->
          CsMessageItemRenderer(items, theme, padding)(this, idx)
      }
      // The acknowledgement row appears only outside working hours and only when showAck is set.
      if (!onDuty && showAck) {
          p1.item(
              key = "cs-sys-offhours-ack"
          ) {
              CsWelcomeItem(theme)(this)
          }
      }
  }
}
