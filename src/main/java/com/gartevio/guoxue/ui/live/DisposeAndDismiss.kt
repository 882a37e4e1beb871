/*
 * Click handler that sends the chosen emoji, then dismisses the picker.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.EmojiItem

class DisposeAndDismiss(
    private val viewModel: LiveRoomViewModel,
    private val emoji: EmojiItem,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // When the chat is null nothing is sent, but the dismiss below still runs.
        viewModel.chat?.sendEmoji(emoji.id)
        onDismiss()
    }
}
