/*
 * One two-argument callback whose kind picks the job. Kind 0 puts an answer text into an
 * index-keyed map, and kind 1 stores a drag amount in an edge-back state. Any other kind returns
 * the case's id or, if it has none, a key built from the prefix string held in target.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.ui.nav.EdgeBackState

class ClearAnswersHandler(
    val kind: Int,
    val target: Any
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Arguments and target are cast to what the kind expects, so a mismatch throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                val idx = p1 as Int
                val text = p2 as String
                (target as MutableMap<Int, String>)[idx] = text
                Unit
            }
            1 -> {
                val amt = p1 as Float
                val vel = p2 as Float
                (target as EdgeBackState).dragX = amt
                Unit
            }
            else -> {
                val idx = p1 as Int
                val c = p2 as BaziCaseItem
                when {
                    c.id != null -> c.id
                    else -> {
                        // Example: prefix "q" and index 2 give "n_q_2".
                        val prefix = target as String
                        "n_${prefix}_$idx"
                    }
                }
            }
        }
    }
}
