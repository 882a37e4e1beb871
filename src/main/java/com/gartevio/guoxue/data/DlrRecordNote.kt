/*
 * Mutable note record whose fields all start as null until assigned.
 */
package com.gartevio.guoxue.data

data class RecordNote(
    var id: Int? = null,
    var content: String? = null,
    var create_time: String? = null,
    var update_time: String? = null
)
