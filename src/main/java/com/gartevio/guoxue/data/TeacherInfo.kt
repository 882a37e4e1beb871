/*
 * Five teacher profile fields, each defaulting to zero or empty string.
 */
package com.gartevio.guoxue.data

data class TeacherInfo(
    val id: Int = 0,
    val name: String = "",
    val avatar: String = "",
    val title: String = "",
    val intro: String = "",
)
