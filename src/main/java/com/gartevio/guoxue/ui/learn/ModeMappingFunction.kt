/*
 * Builds a one-argument mapping callback. Mode 0 stores a Long time together with argument. Any
 * other mode passes a profile's name, miao and joined entries to B2.c_2.m.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.stringField
import com.gartevio.guoxue.dianji.MappingFunction
import com.gartevio.guoxue.ui.paipan.entriesFor

internal fun modeMappingHandler(mode: Int, argument: Int): (Any?) -> Any? =
    when (mode) {
        // An input that is not a Long throws ClassCastException here.
        0 -> { time -> StoredSecond.setStored(time as Long, argument) }
        else -> { profile ->
            (profile as x3.q_2).let { q -> B2.c_2.m(stringField(q, "name"), stringField(q, "miao"),
                entriesFor(q, argument).joinToString("", transform = MappingFunction(17))
            ) }
        }
    }
