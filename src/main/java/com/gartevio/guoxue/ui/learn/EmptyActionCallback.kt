/*
 * Implements N_2 with an a() that does nothing.
 */
package com.gartevio.guoxue.ui.learn

import O.N_2

class EmptyActionCallback : N_2 {
    override fun a() {}
}
