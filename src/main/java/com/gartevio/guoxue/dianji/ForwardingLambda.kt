/*
 * Casts the argument to x0.u_2, gets a value from v(0L) through g0.c_2.f, and passes it to
 * callback after index.
 */
package com.gartevio.guoxue.dianji

/** 把布局坐标换算出的位置连同 [index] 转交给 [callback]。 */
class ForwardingLambda(
  val callback: (Any?, Any?) -> Any?,
  val index: Int,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    val coordinates = arg as x0.u_2
    callback(index, g0.c_2.f(coordinates.v(0L)))
    return Unit
  }
}
