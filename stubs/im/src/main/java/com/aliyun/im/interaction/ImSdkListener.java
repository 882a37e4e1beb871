/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): connection events of a logged-in session. Link-state events are optional to handle.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

import java.util.ArrayList;

public interface ImSdkListener {
    void onConnecting();

    void onConnectSuccess();

    void onConnectFailed(Error error);

    void onDisconnect(int code);

    void onReconnectSuccess(ArrayList<ImGroupInfo> groups);

    void onTokenExpired(ImTokenCallback callback);

    default void onLinkStateEvent(ImLinkStateEvent event) {
    }
}
