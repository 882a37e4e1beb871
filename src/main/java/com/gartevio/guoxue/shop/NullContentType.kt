/*
 * Content-type lambda that gives every entry the same null type.
 */
package com.gartevio.guoxue.shop

private object NullContentType : (Any?) -> Any? {
    @Override
    override fun invoke(entry: Any?): Any? {
        return null
    }
}
