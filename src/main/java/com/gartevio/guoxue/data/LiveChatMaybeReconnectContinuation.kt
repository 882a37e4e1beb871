/*
 * Suspending extension on LiveChatClient that simply delegates to its reconnect.
 */
package com.gartevio.guoxue.data

/** maybeReconnect 在协程中执行的重连。 */
internal suspend fun LiveChatClient.runMaybeReconnect() {
    reconnect()
}
