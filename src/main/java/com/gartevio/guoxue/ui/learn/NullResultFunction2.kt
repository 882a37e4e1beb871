package com.gartevio.guoxue.ui.learn

/**
 * A function object that ignores its argument and always returns null.
 */
object NullResultFunction2 : (Any?) -> Any? {
  override fun invoke(itemProvider: Any?): Any? = null
}
