/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a stream to open towards a user or a group; listener hears when a receiver rejects it.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamSender;

public class ImCreateStreamMessageReq {
    private final String receiverId;
    private final ImReceiverType receiverType;
    private final ImStreamDataType dataType;
    private final ImStreamSender.OnStreamListener listener;

    public ImCreateStreamMessageReq(String receiverId, ImReceiverType receiverType, ImStreamDataType dataType,
                                    ImStreamSender.OnStreamListener listener) {
        this.receiverId = receiverId;
        this.receiverType = receiverType;
        this.dataType = dataType;
        this.listener = listener;
    }

    public String getReceiverId() { return receiverId; }

    public ImReceiverType getReceiverType() { return receiverType; }

    public ImStreamDataType getDataType() { return dataType; }

    public ImStreamSender.OnStreamListener getListener() { return listener; }
}
