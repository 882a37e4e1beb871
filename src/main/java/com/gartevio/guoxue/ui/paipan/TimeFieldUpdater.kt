/*
 * Input callback that writes an edited value to the state named by key. The six numeric keys parse
 * the value to an Int, and any other key stores the raw text. The error state is cleared only
 * after the write succeeds.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class TimeFieldUpdater(
  val key: String,
  val yearState: MutableIntState,
  val monthState: MutableIntState,
  val dayState: MutableIntState,
  val hourState: MutableIntState,
  val minuteState: MutableIntState,
  val difenState: MutableIntState,
  val textState: MutableState<String>,
  val errorState: MutableState<String?>
) : (String) -> Unit {

  override fun invoke(v: String) {
    // Integer.parseInt throws on input such as "" or "1a", so errorState then stays as it was. For
    // example, "12" with key "month" sets monthState to 12.
    when (key) {
      "year" -> yearState.intValue = Integer.parseInt(v)
      "month" -> monthState.intValue = Integer.parseInt(v)
      "day" -> dayState.intValue = Integer.parseInt(v)
      "hour" -> hourState.intValue = Integer.parseInt(v)
      "minute" -> minuteState.intValue = Integer.parseInt(v)
      "difen" -> difenState.intValue = Integer.parseInt(v)
      else -> textState.value = v
    }

    errorState.value = null
  }
}
