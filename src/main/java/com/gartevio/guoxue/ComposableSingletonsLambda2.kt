/*
 * Unless the group is skipped, it reads an N_2 through composer.s(O_2.a_5) and takes its n as a
 * color. It then passes that color and lambda1 to d2_2.a, with the remaining arguments fixed.
 */
package com.gartevio.guoxue

import K.N_2
import K.O_2
import K.d2_2

import O.k_2

object ComposableSingletonsLambda2 : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        // 可跳过时直接跳到组尾
        if ((changed and 3) == 2 && composer.B()) {
            composer.f()
        } else {
            val color = (composer.s(O_2.a_5) as N_2).n
            d2_2.a(null, null, color, 0L, 0.0f, 0.0f, null, ComposableSingletons.lambda1, composer, 12582912, 123)
        }
    }
}
