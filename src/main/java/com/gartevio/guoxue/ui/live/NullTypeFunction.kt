/*
 * Returns null for every item, so all items share one content type.
 */
package com.gartevio.guoxue.ui.live

/** contentType：无 contentType 时全部为 null（同一 type 复用）。 */
private object NullTypeFunction : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = null
}
