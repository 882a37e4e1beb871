/*
 * A content-type function that returns null for every item, whatever its argument.
 */
package com.gartevio.guoxue.ui.study

internal object NoContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
