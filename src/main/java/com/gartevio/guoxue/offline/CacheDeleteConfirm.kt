/*
 * Renders a confirmation message that reads the current count from askDelegate.value and asks
 * whether to delete that many locally cached lessons as well, warning that kept copies cannot be
 * played after another account logs in.
 */
package com.gartevio.guoxue.offline

import K.n2_2

class CacheDeleteConfirm(private val askDelegate: O.p0_2<Int>) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as O.k_2
        // Skip recomposition when nothing changed
        if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
            composer.f()
        } else {
            n2_2.b(
                "本机缓存了 ${askDelegate.value} 节课程,要一并删除吗?保留的话,其他账号登录也不能播放。",
                null, 0L, G4.b_2.q(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                3072, 0, 131062,
            )
        }
    }
}
