/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): one page of a group's stored messages, newest first. type 0 lists every type; nextPageToken is the
 * token of the previous page, or 0 for the first.
 */
package com.aliyun.im.interaction;

public class ImListMessageReq {
    private final String groupId;
    private final int type;
    private final long nextPageToken;
    private final int pageSize;

    public ImListMessageReq(String groupId, int type, long nextPageToken, int pageSize) {
        this.groupId = groupId;
        this.type = type;
        this.nextPageToken = nextPageToken;
        this.pageSize = pageSize;
    }

    public String getGroupId() { return groupId; }

    public int getType() { return type; }

    public long getNextPageToken() { return nextPageToken; }

    public int getPageSize() { return pageSize; }
}
