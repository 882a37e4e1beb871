/*
 * Column record with id, name, sort value and video count, all with defaults.
 */
package com.gartevio.guoxue.data

data class OvColumn(
    val id: Int=0,
    val name: String="",
    val sort: Int=0,
    val video_count: Int=0,
)
