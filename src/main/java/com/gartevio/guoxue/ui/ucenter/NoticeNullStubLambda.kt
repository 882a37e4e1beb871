/*
 * Behaves exactly like NoticeNullResultLambda: it returns null for any argument.
 */
package com.gartevio.guoxue.ui.ucenter

/**
 * Content-type lambda that always yields null.
 */
object NoticeNullStubLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
            return null
        }
}
