/*
 * One shensha option of a school's list; only its name is read.
 */
package com.gartevio.guoxue.data

data class SchoolNames(private val name: String? = null) {
    fun getName(): String? = name
}
