/*
 * One record group from the record service: id, name and how many records it holds.
 */
package com.gartevio.guoxue.data

data class GroupItem(
    var id: Int? = null,
    var name: String? = null,
    var count: Int? = null,
)
