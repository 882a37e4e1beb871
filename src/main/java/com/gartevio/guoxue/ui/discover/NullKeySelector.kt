/*
 * Maps any input, null included, to null; no other result is possible.
 */
package com.gartevio.guoxue.ui.discover

private object NullKeySelector : Function1<Any?, Void?> {
    public override fun invoke(p1: Any?): Void? {
      return null
    }
  }
