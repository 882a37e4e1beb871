/*
 * One function object whose branch is picked by kind, with payload and extra cast to different
 * types in each branch. Kinds 0 and 2 fill a LazyListScope with keyed items and trailing items.
 * Kind 1 records an index and forwards the value. Any other kind saves a Boolean setting.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.data.LambdaDispatcher
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.study.FullScheduleHeader
import com.gartevio.guoxue.ui.study.NavCourseItemContent
import app.compose.ui.SelectorLambda

class ShopScreenLambda(private val payload: Any, private val kind: Int, private val extra: Any) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val listScope = o as LazyListScope
                val keyFn = SelectorLambda(3)
                val items = payload as SnapshotStateList<MallAddress>
                listScope.items(items, key = keyFn) { address -> ListItemContent(address) }
                // The loading item is added only while the flag in extra is true, and the footer
                // item is always appended after it.
                if ((extra as MutableState<Boolean>).value) listScope.item { loadingHeader() }
                listScope.item { loadingFooter() }
                return Unit
            }

            1 -> {
                // The Long is narrowed to Int for the index state, but the payload function still
                // receives the original Long.
                val idx = (o as Long).toInt()
                (extra as MutableIntState).intValue = idx
                (payload as (Any?) -> Any?)(o)
                return Unit
            }

            2 -> {
                val listScope = o as LazyListScope
                val entryKey = LambdaDispatcher(14)
                val entries = payload as List<Any?>
                val nav = extra as NavActions
                listScope.items(entries, key = entryKey) { entry -> NavCourseItemContent(nav, entry) }
                listScope.item {
                    FullScheduleHeader(nav)
                }
                return Unit
            }

            else -> {
                (o as Boolean).let {
                    (extra as MutableState<Boolean>).value = it
                    // Mode 0 is Context.MODE_PRIVATE. apply() writes in the background, while the
                    // state set above updates the UI at once.
                    val sp = (payload as Context).getSharedPreferences("gx_settings", 0)
                    sp.edit().putBoolean("lp_archive_enabled", it).apply()
                }
                return Unit
            }
        }
    }
}
