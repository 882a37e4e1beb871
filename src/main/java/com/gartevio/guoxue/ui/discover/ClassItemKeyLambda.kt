/*
 * Produces the key of class row i by giving key both i and items[i].
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.dianji.ActionLambda

internal class ClassItemKeyLambda(
    private val key: ActionLambda,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key.invoke((i), items[i])
}
