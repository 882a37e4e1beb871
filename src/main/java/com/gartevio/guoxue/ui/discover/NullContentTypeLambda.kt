/*
 * Always returns null for any argument; CourseContentTypeLambda uses it as its content-type
 * mapper.
 */
package com.gartevio.guoxue.ui.discover

object NullContentTypeLambda : (Any?) -> Any? {
    public override fun invoke(item: Any?): Any? {
        return null
    }
}
