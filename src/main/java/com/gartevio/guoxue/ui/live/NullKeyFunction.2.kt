/*
 * A function object that maps every list item to null.
 */
package com.gartevio.guoxue.ui.live

/** contentType：消息列表每项都返回 null。 */
private object NullKeyFunction : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = null
}
