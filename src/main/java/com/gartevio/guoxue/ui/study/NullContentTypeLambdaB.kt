/*
 * Fed each item by ItemContentTypeLambdaB, and the item is ignored.
 */
package com.gartevio.guoxue.ui.study

// Content type for lazy list items: always null.
class NullContentTypeLambdaB : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
