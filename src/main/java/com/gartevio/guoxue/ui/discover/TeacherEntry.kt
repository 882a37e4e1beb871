/*
 * Pairs a teacher with a layout string, a hasRow flag and one live item.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.Teacher

class TeacherEntry(
    val teacher: Teacher,
    val layout: String,
    val hasRow: Boolean,
    val liveBreak: MingshiItem?
)
