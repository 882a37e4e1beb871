/*
 * Always returns null, whatever the argument; ItemContentTypeLambda uses it as its content-type
 * mapper.
 */
package com.gartevio.guoxue.ui.discover

object NullKeyLambda : (Any?) -> Any? {
    public override fun invoke(item: Any?): Any? {
        return null
    }
}
