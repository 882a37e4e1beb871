package com.gartevio.guoxue.shop

/** 条目的 contentType 选择器：对任何条目都返回 null。 */
object NullKeySelector : (Any?) -> Any? { override fun invoke(t: Any?): Any? = null }
