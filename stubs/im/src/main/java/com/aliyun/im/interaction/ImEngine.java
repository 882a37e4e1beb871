/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): one IM engine, the session of one user of one app. It does no networking: sessions meet in ImHub,
 * inside this process, which delivers their messages and keeps each group's history.
 */
package com.aliyun.im.interaction;

import android.content.Context;

public final class ImEngine {
    /** init's result when the config names no app. */
    public static final int ERR_INVALID_CONFIG = 1003;

    private final ImInterface imInterface = new ImInterface(this);
    private ImSdkConfig config;

    public static ImEngine createEngine() {
        return new ImEngine();
    }

    public static void destroyEngine(ImEngine engine) {
        if (engine != null) {
            engine.unInit();
        }
    }

    /** Returns 0 on success; a second init keeps the first config and succeeds. */
    public int init(Context context, ImSdkConfig config) {
        if (this.config != null) {
            return 0;
        }
        if (config == null || ImHub.isBlank(config.getAppId())) {
            return ERR_INVALID_CONFIG;
        }
        this.config = config;
        return 0;
    }

    public boolean isInited() {
        return config != null;
    }

    /** Ends the session: leaves its groups and logs it out. */
    public int unInit() {
        if (config != null) {
            imInterface.shutdown();
            config = null;
        }
        return 0;
    }

    public ImInterface getInterface() {
        return imInterface;
    }

    String appId() {
        return config != null ? config.getAppId() : null;
    }
}
