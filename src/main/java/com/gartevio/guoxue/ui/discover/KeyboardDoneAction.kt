/*
 * Adapts performSearch to a keyboard-action callback. The object holds the focus handle, thirteen
 * MutableState<String> holders, an AtomicInteger and the keyboard controller, and passes them all
 * through on each action. Because it captures the state holders and not their values,
 * performSearch reads and writes whatever they hold when the key is pressed.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicInteger

/** 键盘动作回调:把焦点、各输入状态与计数器交给 performSearch 处理 */
class KeyboardDoneAction(
  val focusManager: A0.R1_2,
  val queryState: MutableState<String>,
  val queryErrorState: MutableState<String>,
  val focusedFieldState: MutableState<String>,
  val passwordState: MutableState<String>,
  val confirmState: MutableState<String>,
  val submitState: MutableState<String>,
  val visibilityState: MutableState<String>,
  val errorMessageState: MutableState<String>,
  val loadingState: MutableState<String>,
  val successState: MutableState<String>,
  val hintState: MutableState<String>,
  val enabledState: MutableState<String>,
  val selectedState: MutableState<String>,
  val attemptCounter: AtomicInteger,
  val keyboardController: k4.z_2,
) : (KeyboardActionScope) -> Unit {
  /**
   * The KeyboardActionScope is ignored. The arguments must follow performSearch's parameter order
   * exactly: the thirteen states share one type, so swapping two of them would still compile.
   */
  override fun invoke(scope: KeyboardActionScope) {
    performSearch(
      focusManager,
      queryState,
      queryErrorState,
      focusedFieldState,
      passwordState,
      confirmState,
      submitState,
      visibilityState,
      errorMessageState,
      loadingState,
      successState,
      hintState,
      enabledState,
      selectedState,
      attemptCounter,
      keyboardController,
    )
  }
}
