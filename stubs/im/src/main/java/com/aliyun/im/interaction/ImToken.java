/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): fresh credentials handed back on token expiry.
 */
package com.aliyun.im.interaction;

public interface ImToken {
    ImAuth getAccessToken();
}
