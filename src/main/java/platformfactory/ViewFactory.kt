/*
 * A single-method contract that builds a B_2 from an Android Context and an owner g_2.
 */
package platformfactory

import I0.B_2

import android.content.Context

import g4.g_2

/** 由 [Context] 与 [g_2] 取得 [B_2] 的接口。 */
interface ViewFactory<T, V> {
    fun createView(
        context: Context,
        owner: g_2
    ): B_2
}
