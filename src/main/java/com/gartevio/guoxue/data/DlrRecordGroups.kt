/*
 * Grouped record list with ungrouped and total counts, all nullable.
 */
package com.gartevio.guoxue.data

data class DlrRecordGroups(
    var list: List<GroupItem>? = null,
    var ungrouped_count: Int? = null,
    var total_count: Int? = null
) {
    // The result screen's save sheet reads the groups under this name.
    val groups: List<GroupItem>? get() = list
}
