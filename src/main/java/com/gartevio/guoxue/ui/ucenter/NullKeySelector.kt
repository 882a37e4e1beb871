/*
 * Supplies a null content type for any item passed to it.
 */
package com.gartevio.guoxue.ui.ucenter

/** Content type selector that returns null for every item. */
private object NullContentTypeSelector : (Any) -> Any? {
    override fun invoke(it: Any): Any? = null
}
