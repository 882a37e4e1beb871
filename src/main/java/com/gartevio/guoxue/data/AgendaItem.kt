/*
 * One entry of a live room's agenda: when it is planned (seconds into the lesson) and its title.
 */
package com.gartevio.guoxue.data

data class AgendaItem(
    val time: Long = 0,
    val title: String = "",
)
