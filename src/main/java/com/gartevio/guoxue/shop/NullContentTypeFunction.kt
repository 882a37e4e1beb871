/*
 * Gives every lazy-list item the same null content type.
 */
package com.gartevio.guoxue.shop

object NullContentTypeFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
