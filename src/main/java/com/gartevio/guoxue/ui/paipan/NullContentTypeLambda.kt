/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.paipan

object NullContentTypeLambda : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? {
    return null
  }
}
