/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the application's IM credentials. Sessions of different app ids never see each other.
 */
package com.aliyun.im.interaction;

public class ImSdkConfig {
    private final String appId;
    private final String appSign;

    public ImSdkConfig(String appId, String appSign) {
        this.appId = appId;
        this.appSign = appSign;
    }

    public String getAppId() { return appId; }

    public String getAppSign() { return appSign; }
}
