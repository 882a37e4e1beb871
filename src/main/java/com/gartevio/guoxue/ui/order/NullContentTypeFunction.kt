/*
 * Maps every order item to a null content type with one shared instance.
 */
package com.gartevio.guoxue.ui.order

// 所有订单项共用同一个无状态 content-type 映射器。
internal object NullContentTypeFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
