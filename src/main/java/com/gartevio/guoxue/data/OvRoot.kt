/*
 * Pairs an id with a name, and their defaults allow construction without arguments.
 */
package com.gartevio.guoxue.data

data class OvRoot(
    val id: Int = 0,
    val name: String = "",
)
