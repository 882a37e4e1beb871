/*
 * Takes the text from the input field, or from the clipboard when the field is blank, and hands it
 * to aRegs inside a coroutine. The context and a set of string states are passed along with it,
 * and aRegs fills in those states. When both sources are blank, it only shows a toast and launches
 * nothing.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class PasteClipboardAction(
    private val repo: ClipboardManager,
    private val context: Context,
    private val scope: CoroutineScope,
    private val input: MutableState<String>,
    private val pasteText: MutableState<String>,
    private val pageField: MutableState<String>,
    private val sortField: MutableState<String>,
    private val priceField: MutableState<String>,
    private val subField: MutableState<String>,
    private val catField: MutableState<String>,
    private val sizeField: MutableState<String>,
    private val flagField: MutableState<String>,
    private val toastField: MutableState<String>,
    private val resultField: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The text is kept in an ObjectRef, so aRegs receives a shared holder rather than a bare
        // string.
        val rawText = Ref.ObjectRef<Any?>()
        val value2 = input.value
        rawText.element = (value2)
        // 输入框为空时改用剪贴板内容
        if (value2.isBlank()) {
            val detail = repo.getText()
            // A null clip or null clip text counts as an empty string and leads to the toast
            // below.
            val string = (detail?.text) ?: ""
            rawText.element = (string)
            if (string.isBlank()) {
                showToast(context, "粘贴框和剪贴板都是空的")
                return
            }
            // The clipboard text is written back into input, so the field then shows the text
            // being processed.
            input.value = (rawText.element as String)
        }
        // invoke returns before aRegs runs.
        scope.launch {
            aRegs(rawText, context, pasteText, pageField, sortField, priceField, subField, catField, sizeField, flagField, toastField, resultField)
        }
    }
}
