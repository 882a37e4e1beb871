/*
 * Click handler that selects one chip by writing its type into the shared chip state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState

private class ChipSelectAction(
    private val type: String,
    private val chipDelegate: MutableState<String>
) : Function0<Unit> {
    public override fun invoke() {
      (chipDelegate::value).set(type)
    }
  }
