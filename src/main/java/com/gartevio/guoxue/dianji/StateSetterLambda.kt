/*
 * A one-argument callback that picks a state update by kind. Most kinds cast the argument to one
 * expected type and store it in state. Some kinds change or merge the value before storing it,
 * kind 9 also saves it, and kind 2 writes nothing. Writes return Unit, while kinds 2 and 4 return
 * an object.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.CaseFilter
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.ui.learn.AttachedResetCallback
import com.gartevio.guoxue.ui.study.StudySortOrder
import com.gartevio.guoxue.ui.ucenter.UCenterTab
import java.util.Calendar

/** 按 [kind] 选择的回调：把参数写入 [state]（kind 2 例外，只读取列表生成 key）。 */
class StateSetterLambda(
  val kind: Int,
  val state: MutableState<Any?>,
) : (Any?) -> Any? {
  /**
   * The caller must pass the type that kind expects, or the cast throws ClassCastException.
   */
  override fun invoke(arg: Any?): Any? =
    when (kind) {
      0 -> {
        state.value = arg as String
        Unit
      }
      1 -> {
        // 只保留数字
        state.value = i4.q_2.N0(11, (arg as String).filter { it.isDigit() })
        Unit
      }
      // state must hold a List, and arg must be a valid index into it whose element is an
      // LpProjectTree, or the call throws.
      2 -> B2.c_2.k(((state.value as List<*>)[arg as Int] as LpProjectTree).id, "c")
      3 -> {
        // The nullable cast lets a null argument clear the stored value.
        state.value = arg as LpProjectTree?
        Unit
      }
      4 -> {
        // Unlike the other kinds, this sets true and returns an AttachedResetCallback built on the
        // same state instead of Unit.
        state.value = true
        AttachedResetCallback(state)
      }
      5 -> {
        state.value = arg as String
        Unit
      }
      6 -> {
        state.value = arg as ExoPlayer
        Unit
      }
      7 -> {
        val booleanValue = arg as Boolean
        // state must already hold a CaseFilter, and copy keeps every other field and replaces only
        // archivedOnly.
        state.value = (state.value as CaseFilter).copy(archivedOnly = booleanValue)
        Unit
      }
      8 -> {
        state.value = arg as MingshiItem
        Unit
      }
      9 -> {
        val enabled = arg as Boolean
        state.value = enabled
        // The state changes first, then the same flag is saved under the key "suiyunBinglin".
        BaziPrefs.setBoolean("suiyunBinglin", enabled)
        Unit
      }
      10 -> {
        state.value = i4.q_2.N0(4, arg as String)
        Unit
      }
      11 -> {
        state.value = arg as Calendar
        Unit
      }
      12 -> {
        state.value = arg as BaziBirthValue
        Unit
      }
      13 -> {
        state.value = arg as StudySortOrder
        Unit
      }
      14 -> {
        state.value = arg as UCenterTab
        Unit
      }
      15 -> {
        state.value = arg as String
        Unit
      }
      16 -> {
        state.value = arg as String
        Unit
      }
      17 -> {
        state.value = arg as String
        Unit
      }
      else -> {
        // Any kind not listed, including a negative one, is treated as a plain String write.
        state.value = arg as String
        Unit
      }
    }
}
