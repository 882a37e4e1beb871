package com.gartevio.guoxue.shop

/** 按索引取出条目，再交给 key 选择器求出该条目的 key。 */
class KeyByIndexSelector(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? { override fun invoke(t: Any?): Any? = key(items[(t as Number).toInt()]) }
