/*
 * Holds three composable lambdas, each built once by W.a_2 from a singleton object and its own
 * integer key. lambda3 wraps lambda2, which wraps lambda1, and this forms the content chain that
 * MainActivity sets.
 */
package com.gartevio.guoxue

import O.k_2

/** [MainActivity] 界面内容所用的可组合 lambda 单例。 */
object ComposableSingletons {
    val lambda1: (k_2, Int) -> Unit = W.a_2(
        976982064,
        ComposableSingletonsLambda1,
        false,
    ) as (k_2, Int) -> Unit

    val lambda2: (k_2, Int) -> Unit = W.a_2(
        -486531861,
        ComposableSingletonsLambda2,
        false,
    ) as (k_2, Int) -> Unit

    val lambda3: (k_2, Int) -> Unit = W.a_2(
        1144024725,
        ComposableSingletonsLambda3,
        false,
    ) as (k_2, Int) -> Unit
}
