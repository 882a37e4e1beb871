/*
 * Shop category record; all fields default, allowing a no-argument instance.
 */
package com.gartevio.guoxue.shop

data class ShopCategory(
    val id: Int = 0,
    val name: String = "",
    val icon: String = ""
)
