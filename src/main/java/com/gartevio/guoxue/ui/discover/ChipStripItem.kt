/*
 * Renders one type chip of a filter strip from a (type, count) pair. The chip is highlighted when
 * its type equals the shared chip state, and tapping it selects that type.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class ChipStripItem(
    private val items: List<Pair<String, Int>>,
    private val chipDelegate: MutableState<String>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    public override fun invoke(
      p1: LazyItemScope,
      p2: Int,
      p3: Composer,
      p4: Int
    ) {
      val type = items[p2].first
      val n = items[p2].second
      // An unrecognised type gets an empty label, so the chip shows only its count, e.g. " 7".
      val label = when (type) {
        "live" -> "直播"
        "openvideo" -> "免费公开课"
        "replay" -> "回放"
        "vlog" -> "VLOG"
        "clip" -> "短片"
        else -> ""
      }
      // The click lambda is remembered per state and type, so a slot that now shows another type
      // gets a new handler.
      SelectableTitle(
        text = "$label $n",
        selected = chipDelegate.value == type,
        onClick = remember(chipDelegate,
            type) {
          { chipDelegate.value = type }
        },
        composer = p3,
      )
    }
  }
