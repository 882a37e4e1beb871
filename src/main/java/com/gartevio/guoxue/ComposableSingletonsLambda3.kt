/*
 * Unless the group is skipped, it calls GxTheme with false and lambda2 as content. MainActivity
 * sets this lambda as its root.
 */
package com.gartevio.guoxue

import com.gartevio.guoxue.ui.theme.GxTheme

import O.k_2

object ComposableSingletonsLambda3 : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        // 可跳过时直接跳到组尾
        if ((changed and 3) == 2 && composer.B()) {
            composer.f()
        } else {
            GxTheme(false, ComposableSingletons.lambda2, composer, 48)
        }
    }
}
