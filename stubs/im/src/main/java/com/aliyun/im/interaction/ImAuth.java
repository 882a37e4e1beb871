/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the credentials of a login, as issued by the app's server.
 */
package com.aliyun.im.interaction;

public class ImAuth {
    private final String nonce;
    private final long timestamp;
    private final String role;
    private final String appToken;

    public ImAuth(String nonce, long timestamp, String role, String appToken) {
        this.nonce = nonce;
        this.timestamp = timestamp;
        this.role = role;
        this.appToken = appToken;
    }

    public String getNonce() { return nonce; }

    public long getTimestamp() { return timestamp; }

    public String getRole() { return role; }

    public String getAppToken() { return appToken; }
}
