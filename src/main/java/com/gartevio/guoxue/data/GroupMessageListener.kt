/*
 * Forwards group IM events into a ChatSession: new group messages go to its handleGroupMessage,
 * and deletions remove the matching entry from its message list.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.interaction.ImMessage
import com.aliyun.im.interaction.ImMessageListener

class GroupMessageListener(private val chatSession: ChatSession) : ImMessageListener {
    override fun onRecvC2cMessage(msg: ImMessage) {
        // 单聊消息不处理
    }

    override fun onRecvGroupMessage(msg: ImMessage, groupId: String) {
        chatSession.handleGroupMessage(msg)
    }

    override fun onDeleteGroupMessage(groupId: String, messageId: String) {
        // Assigns a new filtered list so observers see a change; an unknown id leaves the content
        // unchanged.
        chatSession.messages.value =
            chatSession.messages.value.filterNot { it.id == messageId }
    }
}
