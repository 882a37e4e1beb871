/*
 * Returns null for every argument, whatever its type or value.
 */
package com.gartevio.guoxue.ui.discover

object NullItemLambda : (Any?) -> Any? {
    public override fun invoke(item: Any?): Any? {
        return null
    }
}
