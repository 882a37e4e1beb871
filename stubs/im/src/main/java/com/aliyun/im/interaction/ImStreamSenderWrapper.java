/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the sender handed to the app, standing for the engine's own sender object.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamSender;

public class ImStreamSenderWrapper extends ImStreamSender {
    private final ImStreamSender sender;

    public ImStreamSenderWrapper(ImStreamSender sender) {
        super(sender.getMessageId(), sender.getReceiverId());
        this.sender = sender;
    }

    public ImStreamSender getSender() { return sender; }
}
