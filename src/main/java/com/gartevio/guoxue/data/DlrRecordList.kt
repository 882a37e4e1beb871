/*
 * Nullable paged result: total count, page, page size and DlrRecord items.
 */
package com.gartevio.guoxue.data

data class PagedRecordList(
    var total: Int? = null,
    var page: Int? = null,
    var size: Int? = null,
    var list: List<DlrRecordItem>? = null,
)
