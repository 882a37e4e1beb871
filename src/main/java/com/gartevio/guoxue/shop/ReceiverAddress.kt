/*
 * Holds a receiver's name, tel, region and address, all empty by default.
 */
package com.gartevio.guoxue.shop

data class TextbookReceiver(
    val name: String = "",
    val tel: String = "",
    val region: String = "",
    val address: String = "",
)
