/*
 * Produces the key of class row i by giving key both i and items[i].
 */
package com.gartevio.guoxue.ui.discover

internal class ClassItemKeyLambda(
    private val key: (Any?, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key.invoke((i), items[i])
}
