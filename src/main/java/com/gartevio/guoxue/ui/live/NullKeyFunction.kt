/*
 * Key lambda that returns null for every item.
 */
package com.gartevio.guoxue.ui.live

private object LiveNullKeyFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
