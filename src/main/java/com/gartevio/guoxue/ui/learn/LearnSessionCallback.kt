/*
 * Implements N_2 so that a() resets LearnCloseState.
 */
package com.gartevio.guoxue.ui.learn

import O.N_2

class LearnSessionCallback : N_2 {
    override fun a() {
        LearnCloseState.reset()
    }
}
