/*
 * Used through ItemContentTypeLambda, which passes it each item by index.
 */
package com.gartevio.guoxue.ui.study

// Content type for lazy list items: always null.
class NullContentTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
