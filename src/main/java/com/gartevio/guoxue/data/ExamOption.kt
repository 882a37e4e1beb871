/*
 * Plain data holder for one exam option's key and text, both defaulting empty.
 */
package com.gartevio.guoxue.data

data class ExamOption(val key: String = "", val text: String = "")
