/*
 * Value holder for one gift entry; equality compares all six fields.
 */
package com.gartevio.guoxue.data

data class ChatGift(val id: Int, val key: String, val name: String, val qty: Int, val tier: Int, val orderNo: String) {
    fun giftId(): Int = id
    fun giftName(): String = name
    fun count(): Int = qty
}
