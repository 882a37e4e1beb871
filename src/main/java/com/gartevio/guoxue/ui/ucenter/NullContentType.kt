/*
 * Content-type function that returns null for every item, so all rows share one type.
 */
package com.gartevio.guoxue.ui.ucenter

object NullContentType : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
