/*
 * A two-argument callback chosen by kind, where target's type depends on kind. Only kind 1 returns
 * a value, a string key, and the other kinds act on target and return Unit.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.data.FreeCourse
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.nav.EdgeBackState

/** 按 [kind] 选择的两参回调，[target] 的类型随 kind 而定。 */
class ActionLambda(
  val kind: Int,
  val target: Any?,
) : (Any?, Any?) -> Any? {
  override fun invoke(first: Any?, second: Any?): Any? =
    when (kind) {
      0 -> {
        (target as Y.s_2<Int, Float>).put(first as Int, second as Float)
        Unit
      }
      1 -> {
        val index = first as Int
        val item = second as FreeCourse
        "free-${(target as TeacherDetailData).id}-${item.title}-${item.count}-$index"
      }
      2 -> {
        val code = first as String
        // The room id is sent as a string, with an empty second field, the fixed "replay" and the
        // code last.
        Track.trackEvent((target as LiveOpenRoom).id.toString(), "", "replay", code)
        Unit
      }
      else -> {
        (target as EdgeBackState).updateProgress(first as Float)
        Unit
      }
    }
}
