/*
 * Adapts a ComposableLambda card into a grid-cell function taking (RowScope, OvVideoItem). It
 * records which arguments changed and skips the call when neither did and the composer is
 * skipping.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.gartevio.guoxue.data.OvVideoItem

/** ChunkedGrid 每一格的内容:把格里的条目交给 card 渲染 */
class ChunkedGridCardSlot(
  private val card: ComposableLambda,
) : (RowScope, OvVideoItem, Composer, Int) -> Unit {
  override fun invoke(scope: RowScope, v: OvVideoItem, composer: Composer, changed: Int) {
    var dirty = changed
    // Example: changed=0, scope same and v changed gives dirty=2|32=34. Then 34 and 0x93 is 2, not
    // 146, so the card runs with 34 and 0x7e = 34.
    if ((changed and 6) == 0) {
      dirty = (if (composer.changed(scope)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(v)) 32 else 16)
    }
    if ((dirty and 0x93) == 146 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      card.invoke(scope, v, composer, dirty and 0x7e)
    }
  }
}
