/*
 * Holds one note's ids, content, task title, two Long timestamps, an at_sec value and an image
 * string.
 */
package com.gartevio.guoxue.data

data class NoteItem(
    val id           : Int    = 0,
    val task_id      : Int    = 0,
    val plan_id      : Int    = 0,
    val content      : String = "",
    val task_title   : String = "",
    val created_time : Long   = 0L,
    val updated_time : Long   = 0L,
    val at_sec       : Int    = 0,
    val image        : String = "",
) {
    val taskId: Int get() = task_id
    val taskTitle: String get() = task_title
    val createdTime: Long get() = created_time
    val updatedTime: Long get() = updated_time
    val atSec: Int get() = at_sec
}
