/*
 * Two-argument function whose kind picks between building a ranking row key and one step of a
 * boolean fold.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.ClassRankRow
import kotlinx.coroutines.CopyableThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Two-argument helper: kind 0 builds a rank row key, any other kind folds context elements. */
class RowKeyFactory(val kind: Int) : (Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            0 -> {
                val index = first as Int
                val row = second as ClassRankRow
                return "rk_" + row.rank + "_" + index
            }

            else -> {
                // Once the accumulator is true it stays true; folding over three elements where
                // only the second is a CopyableThreadContextElement gives false, then true, then true.
                val accumulated = first as Boolean
                val element = second as CoroutineContext.Element
                return accumulated || element is CopyableThreadContextElement<*>
            }
        }
    }
}
