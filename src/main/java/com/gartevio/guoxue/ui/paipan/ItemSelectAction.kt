/*
 * Marks a record as the current action target by storing it in the shared actionItem state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DlrRecordItem

internal class ItemSelectAction(
    private val item: DlrRecordItem,
    private val actionItem: MutableState<DlrRecordItem?>
) : () -> Unit {
  override fun invoke() {
    actionItem.value = item
  }
}
