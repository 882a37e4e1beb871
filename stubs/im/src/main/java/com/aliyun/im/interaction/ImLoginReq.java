/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): who logs in, and with which credentials.
 */
package com.aliyun.im.interaction;

public class ImLoginReq {
    private final ImUser user;
    private final ImAuth userAuth;

    public ImLoginReq(ImUser user, ImAuth userAuth) {
        this.user = user;
        this.userAuth = userAuth;
    }

    public ImUser getUser() { return user; }

    public ImAuth getUserAuth() { return userAuth; }
}
