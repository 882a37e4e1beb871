/*
 * Two cart actions, each paired with its own confirmText label.
 */
package com.gartevio.guoxue.shop

/**
 * 购物车操作。ADD = 加入购物车；BUY = 立即购买。
 */
enum class CartAction(val confirmText: String) {
    ADD("加入购物车"),
    BUY("立即购买")
}
