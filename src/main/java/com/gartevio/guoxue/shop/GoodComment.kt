/*
 * One comment; defaults to five stars, empty text and time zero.
 */
package com.gartevio.guoxue.shop

data class GoodComment(
  val id: Int = 0,
  val star: Int = 5, val content: String = "", val time: Long = 0,
  val user: String = "", val avatar: String = ""
)
