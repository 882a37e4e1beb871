/*
 * Content-type function that returns null for every item, whatever it is given.
 */
package com.gartevio.guoxue.ui.exam

object NoContentTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
