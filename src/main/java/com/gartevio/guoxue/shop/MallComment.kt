/*
 * Holds one review's star rating, text and time; defaults give five stars.
 */
package com.gartevio.guoxue.shop

data class MallComment(val star: Int = 5, val content: String = "", val time: Long = 0)
