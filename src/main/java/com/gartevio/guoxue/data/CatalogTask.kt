/*
 * One catalog task row; my_status defaults to "locked", other fields to zero or empty string.
 */
package com.gartevio.guoxue.data

data class CatalogTask(
    val id: Int = 0,
    val title: String = "",
    val type: String = "",
    val length: Int = 0,
    val is_free: Int = 0,
    val is_optional: Int = 0,
    val my_status: String = "locked",
    val state: String = "",
    val position: Int = 0,
    val live_state: String = "",
) {
    val myStatus: String get() = my_status
    val status: String get() = my_status
    val lockState: String get() = state
    /** What a live lesson holds now (its replay once ready); empty for other tasks. */
    val content: String get() = live_state
}
