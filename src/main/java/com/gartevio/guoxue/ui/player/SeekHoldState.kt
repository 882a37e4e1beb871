/*
 * Holds a fixed default duration in milliseconds and a mutable pressed flag.
 */
package com.gartevio.guoxue.ui.player

/** 默认时长（毫秒）与当前是否按住。 */
class SeekHoldState(val defaultMs: Int) {
    var held: Boolean = false
}
