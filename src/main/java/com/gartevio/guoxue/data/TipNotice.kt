/*
 * Holds a single default notice string as a compile-time constant.
 */
package com.gartevio.guoxue.data

object TipNotice {
    const val DEFAULT_NOTICE: String = "未成年人不得打赏，确认您已年满 18 周岁"
}
