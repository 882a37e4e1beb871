/*
 * A content-type lambda that returns null for any item, null included.
 */
package com.gartevio.guoxue.ui.classroom

object ContentTypeVoid : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
