/*
 * Classroom record with id, title and teacher, defaulting to zero and empty strings.
 */
package com.gartevio.guoxue.shop

data class TextbookClassroom(
    val id: Int = 0,
    val title: String = "",
    val teacher: String = "",
)
