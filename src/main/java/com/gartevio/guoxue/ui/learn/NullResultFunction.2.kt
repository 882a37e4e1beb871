/*
 * A function object that ignores its input and always returns null.
 */
package com.gartevio.guoxue.ui.learn

internal object NullResultFunction : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? = null
}
