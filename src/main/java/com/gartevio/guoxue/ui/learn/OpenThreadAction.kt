/*
 * Callback that calls onOpen with the held thread's id when invoked.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.QaThread

internal class OpenThreadAction(
    private val onOpen: (Int) -> Unit,
    private val thread: QaThread,
) : () -> Unit {
    override fun invoke() { onOpen(thread.id) }
}
