/*
 * Turns Ctrl+Enter in the reply box into a call to loadMore with the reply text, sending flag,
 * thread, toast callback and detail state. The instance itself is the (KeyEvent) -> Boolean
 * handler.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaThread
import kotlinx.coroutines.CoroutineScope

/** 回复框支持 Ctrl+Enter 发送。 */
class ReplyKeyHandler(
    private val scope: CoroutineScope,
    private val replyText: MutableState<String>,
    private val sending: MutableState<Boolean>,
    private val thread: QaThread,
    private val onToast: (String) -> Unit,
    private val detail: MutableState<QaDetailData?>
) : (KeyEvent) -> Boolean {
    /**
     * Returns true only when it acted; any other key, or the key-up of the same press, returns
     * false and the event stays unconsumed.
     */
    override fun invoke(evt: KeyEvent): Boolean {
        val nativeEvent = evt.nativeKeyEvent
        // 仅拦截 KEY_DOWN + Ctrl + Enter：发送并消费事件。
        @Suppress("DEPRECATION")
        return if (nativeEvent.action == android.view.KeyEvent.ACTION_DOWN && nativeEvent.isCtrlPressed && evt.key == Key.Enter) {
            loadMore(scope, replyText , sending, thread, onToast, detail)
            true
        } else false
    }
}
