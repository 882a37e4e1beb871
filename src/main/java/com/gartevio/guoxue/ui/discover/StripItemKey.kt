/*
 * Keys a strip item by teacher id, so id 42 gives "strip-42"; the index is ignored.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.Teacher

private object StripItemKey : Function2<Int, Teacher, String> {
    public override fun invoke(p1: Int, p2: Teacher): String {
      return "strip-${p2.id}"
    }
  }
