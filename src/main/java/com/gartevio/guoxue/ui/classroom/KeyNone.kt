/*
 * A key lambda that returns null for every item, null included.
 */
package com.gartevio.guoxue.ui.classroom

object KeyNone : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
