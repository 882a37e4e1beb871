/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): one page of a group's messages sent between beginTime and endTime (ms, 0 for no bound), newest first. type 0 lists every type; nextPageToken is the
 * token of the previous page, or 0 for the first.
 */
package com.aliyun.im.interaction;

public class ImListHistoryMessageReq {
    private final String groupId;
    private final int type;
    private final long nextPageToken;
    private final int pageSize;
    private final long beginTime;
    private final long endTime;

    public ImListHistoryMessageReq(String groupId, int type, long nextPageToken, int pageSize, long beginTime,
                                   long endTime) {
        this.groupId = groupId;
        this.type = type;
        this.nextPageToken = nextPageToken;
        this.pageSize = pageSize;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getGroupId() { return groupId; }

    public int getType() { return type; }

    public long getNextPageToken() { return nextPageToken; }

    public int getPageSize() { return pageSize; }

    public long getBeginTime() { return beginTime; }

    public long getEndTime() { return endTime; }
}
