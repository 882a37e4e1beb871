/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the SDK's entry interface, implemented by
 * the app's wrapper over an ImEngine.
 */
package com.aliyun.im;

import android.content.Context;

import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;

public interface AliVCIMInterface {
    int init(Context context, ImSdkConfig config);

    int unInit();

    boolean isInited();

    void login(ImLoginReq req, ImSdkCallback callback);

    void logout(ImSdkCallback callback);

    boolean isLogin();

    boolean isLogout();

    String getCurrentUserId();

    void addSdkListener(ImSdkListener listener);

    void removeSdkListener(ImSdkListener listener);

    void notifyAppEvent2(int event);

    AliVCIMGroupInterface getGroupManager();

    AliVCIMMessageInterface getMessageManager();

    IAliVCIMAttachmentManager GetAttachmentManager();
}
