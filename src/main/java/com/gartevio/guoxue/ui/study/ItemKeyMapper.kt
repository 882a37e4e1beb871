/*
 * Maps an index to a key by passing items[index] to the stored LambdaDispatcher; an index outside
 * the list throws.
 */
package com.gartevio.guoxue.ui.study

internal class ItemKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
