/*
 * Item-type lambda that returns null for every item it is given.
 */
package com.gartevio.guoxue.ui.live

private object NullItemTypeFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
