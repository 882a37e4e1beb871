/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a user as shown on the messages they send.
 */
package com.aliyun.im.interaction;

public class ImUser {
    private final String userId;
    private final String userNick;
    private final String userAvatar;
    private final String userExtension;

    public ImUser(String userId, String userNick, String userAvatar, String userExtension) {
        this.userId = userId;
        this.userNick = userNick;
        this.userAvatar = userAvatar;
        this.userExtension = userExtension;
    }

    public String getUserId() { return userId; }

    public String getUserNick() { return userNick; }

    public String getUserAvatar() { return userAvatar; }

    public String getUserExtension() { return userExtension; }
}
