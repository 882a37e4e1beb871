/*
 * Two-argument callback whose behaviour depends on mode. Mode 0 yields a key for a DlrRecordItem;
 * any other mode appends matching elements into the accumulator p1 and returns it.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.DlrRecordItem

internal class ItemKeyOrCollector(private val mode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val item = p2 as DlrRecordItem
                // Falls back to hashCode when id is null.
                return item.id ?: item.hashCode()
            }
            else -> {
                val s = p1 as p4.A_2
                val element = p2 as Q3.f_2.a_2
                if (element is k4.x0_2) {
                    val value = element.k(s.a)
                    val index = s.d
                    s.b[index] = value
                    s.d = index + 1
                    s.c[index] = element
                }
                return s
            }
        }
    }
}
