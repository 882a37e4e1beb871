/*
 * Wraps member order items, and the list defaults to empty.
 */
package com.gartevio.guoxue.data

data class MemberOrdersData(
    val list: List<MemberOrderItem> = emptyList(),
)
