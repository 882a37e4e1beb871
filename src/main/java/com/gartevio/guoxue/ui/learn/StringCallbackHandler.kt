/*
 * Builds a text-sending callback bound to a chat client; mode picks how a null client is handled.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.LiveChatClient

/** 字符串回调:把收到的文本交给 client 发送;mode 0 要求 client 非空。 */
internal fun stringCallbackHandler(mode: Int, target: LiveChatClient?): (String) -> Unit =
    when (mode) {
        0 -> { msg -> target!!.send(msg) }
        else -> { msg -> target?.send(msg) }
    }
