/*
 * Each call stores the int through intState.k and writes the string into textState.
 */
package com.gartevio.guoxue.ui.classroom

import O.m0_2
import O.p0_2

class StateWriter(val intState: m0_2, val textState: p0_2<String>) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        intState.k(p1)
        textState.value = p2
    }
}
