/*
 * Runs a single-argument callback whose branch is fixed by kind at construction; primary and
 * secondary mean something different in each branch and are cast on every call. Branches cover:
 * filtering lessons to cache, filling a lazy list or grid, forwarding a toggle, mapping a gesture
 * offset, persisting a font level, and cancelling a posted callback. A kind paired with the wrong
 * objects throws ClassCastException when invoked, not at construction.
 */
package com.gartevio.guoxue.offline

import O.q1_2
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import com.gartevio.guoxue.data.DataFunctions
import com.gartevio.guoxue.ui.live.LiveRowContent
import com.gartevio.guoxue.ui.live.LiveRowKey
import com.gartevio.guoxue.ui.live.LiveRowNullType
import com.gartevio.guoxue.ui.live.LiveRowType
import com.gartevio.guoxue.ui.paipan.PaipanOptions
import com.gartevio.guoxue.ui.player.PlayerGestures
import com.gartevio.guoxue.ui.study.StudyCardContent
import com.gartevio.guoxue.ui.study.StudyCardKey
import com.gartevio.guoxue.ui.study.StudyCardNullType
import com.gartevio.guoxue.ui.study.StudyCardType
import com.gartevio.guoxue.ui.study.StudyComposableSingletons
import com.gartevio.guoxue.ui.theme.ThemePalette

class OfflineActionHandler2(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val targets = p1 as List<*>
                // Only targets with no store entry, or whose entry is revoked, are kept; for
                // example, with three targets where one already has a valid entry, two are saved.
                val pendingTargets = ArrayList<Any?>()
                for (item in targets) {
                    val t = item as CacheTarget
                    val key = D1.a_2.y(t.id, t.kind)
                    val e = OfflineStore.findEntry(key)
                    if (e == null || e.isRevoked) {
                        pendingTargets.add(item)
                    }
                }
                // When every target is already cached, nothing is saved and only a short toast is
                // shown.
                if (pendingTargets.isEmpty()) {
                    Toast.makeText(
                        primary as Context,
                        "可缓存的课时都已在缓存列表中",
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    val prefs = secondary as PlayerStateListenerHolder
                    prefs.save(pendingTargets)
                }
            }
            1 -> {
                val scope = p1 as w.y_2
                // The list is read from primary's value on each call, so the latest contents are
                // used when the list is filled.
                val value = (primary as q1_2<*>).value as List<*>
                val itemKey = DataFunctions(8)
                val contentType = LiveRowNullType
                val size = value.size
                val keyOf = LiveRowKey(itemKey, value)
                val typeOf = LiveRowType(contentType, value)
                val content = LiveRowContent(value, secondary as ThemePalette)
                scope.f(size, keyOf, typeOf, W.a_2(-632812321, content, true))
            }
            2 -> {
                val checked = p1 as Boolean
                // The toggle's own key is sent together with the new checked state, so one
                // callback can serve every toggle.
                val key = (secondary as PaipanOptions.Toggle).key
                (primary as (String, Boolean) -> Any?)(key, checked)
            }
            3 -> {
                val offset = p1 as g0.c_2
                // The callback is read from state on each gesture, so a replaced callback takes
                // effect without rebuilding this object.
                val onValue = (primary as q1_2<*>).value as (Any?) -> Any?
                onValue(PlayerGestures.mapOffset(g0.c_2.e(offset.a), secondary as O.p0_2<*>))
            }
            4 -> {
                val grid = p1 as x.G_2
                val itemKey = Z2.d_2(18)
                val contentType = StudyCardNullType
                val items = primary as List<*>
                val size = items.size
                val keyOf = StudyCardKey(itemKey, items)
                val typeOf = StudyCardType(contentType, items)
                val content = StudyCardContent(items, secondary as (Any?) -> Any?)
                grid.d(size, keyOf, null, typeOf, W.a_2(699646206, content, true))
                val footerSpan = Z2.e_2(15)
                // The footer is registered after the cards, so it follows them in the grid.
                grid.b(null, footerSpan, null, StudyComposableSingletons.footer)
            }
            5 -> {
                // The in-memory value is updated first so the UI reacts at once; the
                // SharedPreferences write uses apply, which commits asynchronously.
                val level = p1 as Int
                (secondary as O.p0_2<Int>).value = level
                (primary as SharedPreferences).edit().putInt("font_level", level).apply()
            }
            else -> {
                (primary as l4.e_2).c.removeCallbacks(secondary as l4.d_2)
            }
        }
    }
}
