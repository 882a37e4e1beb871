/*
 * Holds a tag name and its count, defaulting to empty and zero.
 */
package com.gartevio.guoxue.dianji

data class DjTag(val name: String = "", val count: Int = 0)
