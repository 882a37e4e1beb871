/*
 * Calls AppRoot with 0. When (changed and 3) equals 2 and composer.B() returns true, it calls
 * composer.f() and skips the group instead.
 */
package com.gartevio.guoxue

import O.k_2

object ComposableSingletonsLambda1 : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        // 可跳过时直接跳到组尾
        if ((changed and 3) == 2 && composer.B()) {
            composer.f()
        } else {
            AppRoot(0, composer)
        }
    }
}
