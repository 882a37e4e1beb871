/*
 * A content-type lambda that returns null whatever item it gets.
 */
package com.gartevio.guoxue.ui.classroom

object ContentTypeEmpty : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
