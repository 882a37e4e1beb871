package com.gartevio.guoxue.shop

/** 按索引取出条目，再交给 contentType 选择器求出该条目的 contentType。 */
class ContentTypeByIndexSelector(
    private val contentType: NullKeySelector,
    private val items: List<Any?>,
) : (Any?) -> Any? { override fun invoke(t: Any?): Any? = contentType(items[(t as Number).toInt()]) }
