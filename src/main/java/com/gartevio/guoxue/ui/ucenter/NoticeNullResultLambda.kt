/*
 * A content-type function that ignores its argument and returns null for every item.
 */
package com.gartevio.guoxue.ui.ucenter

/**
 * Content-type lambda that always yields null.
 */
object NoticeNullResultLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
            return null
        }
}
