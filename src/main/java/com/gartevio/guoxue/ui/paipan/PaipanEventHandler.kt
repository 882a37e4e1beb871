/*
 * A single-method contract that PaipanFlagCache implements by clearing its cached flags.
 */
package com.gartevio.guoxue.ui.paipan

/** 可清空自身缓存状态的对象 */
interface PaipanEventHandler {
    fun perform()
}
