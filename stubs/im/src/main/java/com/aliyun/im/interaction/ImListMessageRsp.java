/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): one page of messages, newest first, and the token of the next page.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public class ImListMessageRsp {
    private final ArrayList<ImMessage> messageList;
    private final long nextPageToken;
    private final boolean hasMore;

    public ImListMessageRsp(ArrayList<ImMessage> messageList, long nextPageToken, boolean hasMore) {
        this.messageList = messageList;
        this.nextPageToken = nextPageToken;
        this.hasMore = hasMore;
    }

    public ArrayList<ImMessage> getMessageList() { return messageList; }

    public long getNextPageToken() { return nextPageToken; }

    public boolean getHasMore() { return hasMore; }
}
