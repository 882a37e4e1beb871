/*
 * A key lambda that returns null for every item it is given.
 */
package com.gartevio.guoxue.ui.classroom

object KeyEmpty : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
