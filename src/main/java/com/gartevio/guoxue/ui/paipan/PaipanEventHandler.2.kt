/*
 * Single-method callback for the paipan page, called with no arguments.
 */
package com.gartevio.guoxue.ui.paipan

/**
 * 排盘页的无参事件回调。
 */
interface PaipanEventHandler {
    fun handle()
}
