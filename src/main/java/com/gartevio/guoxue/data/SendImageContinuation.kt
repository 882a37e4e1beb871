package com.gartevio.guoxue.data

import kotlinx.coroutines.CoroutineScope

/** Runs after an image upload succeeds: shows the picture as a chat message, then reports success. */
internal fun LiveChatClient.imageSentBlock(
    id: String,
    path: String,
    w: Int,
    h: Int,
    onResult: (Boolean) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    appendMessage(
        ChatMessage(
            id = id,
            nick = selfName,
            text = "[图片]",
            imageUrl = path,
            width = ChatDisplayUtils.clampImageDim(w),
            height = ChatDisplayUtils.clampImageDim(h),
        )
    )
    onResult(true)
}
