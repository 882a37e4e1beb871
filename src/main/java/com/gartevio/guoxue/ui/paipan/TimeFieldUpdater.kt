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
    // Input such as "" or "1a" is not a number, so the callback returns and errorState stays as it was. For
    // example, "12" with key "month" sets monthState to 12.
    when (key) {
      "year" -> yearState.intValue = v.toIntOrNull() ?: return
      "month" -> monthState.intValue = v.toIntOrNull() ?: return
      "day" -> dayState.intValue = v.toIntOrNull() ?: return
      "hour" -> hourState.intValue = v.toIntOrNull() ?: return
      "minute" -> minuteState.intValue = v.toIntOrNull() ?: return
      "difen" -> difenState.intValue = v.toIntOrNull() ?: return
      else -> textState.value = v
    }

    errorState.value = null
  }
}
