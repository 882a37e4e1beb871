/*
 * A lambda that gives null for any item, null included.
 */
package com.gartevio.guoxue.ui.classroom

object ContentTypeNone : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
