/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the session of one engine: login state, connection events, and its group, message and
 * attachment managers. Results and events are delivered on the calling thread.
 *
 * App events (notifyAppEvent): APP_FOREGROUND and APP_BACKGROUND are recorded; NETWORK_LOST disconnects a
 * logged-in session from the hub (it receives nothing until the network is back) and NETWORK_AVAILABLE
 * reconnects it, reporting the groups it is still in.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImInterface {
    public static final int APP_FOREGROUND = 0;
    public static final int APP_BACKGROUND = 1;
    public static final int NETWORK_LOST = 2;
    public static final int NETWORK_AVAILABLE = 3;

    final ImEngine engine;
    final CopyOnWriteArrayList<ImSdkListener> sdkListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<ImMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final ImMessageManager messageManager = new ImMessageManager(this);
    private final ImGroupManager groupManager = new ImGroupManager(this);
    private final ImAttachManager attachManager = new ImAttachManager(this);
    /** Set while logged in. */
    volatile ImUser user;
    volatile ImAuth auth;
    volatile String appId;
    volatile boolean connected;
    volatile boolean foreground = true;

    ImInterface(ImEngine engine) {
        this.engine = engine;
    }

    public ImMessageManager getMessageManager() {
        return messageManager;
    }

    public ImGroupManager getGroupManager() {
        return groupManager;
    }

    public ImAttachManager getAttachManager() {
        return attachManager;
    }

    public void addSdkListener(ImSdkListener listener) {
        if (listener != null) {
            sdkListeners.addIfAbsent(listener);
        }
    }

    public void removeSdkListener(ImSdkListener listener) {
        sdkListeners.remove(listener);
    }

    public String getCurrentUserId() {
        ImUser u = user;
        return u != null ? u.getUserId() : null;
    }

    public boolean isLogin() {
        return user != null;
    }

    public boolean isLogout() {
        return user == null;
    }

    /** Needs an initialised engine, a user id and an app token; the session then joins the hub connected. */
    public void login(ImLoginReq req, ImSdkCallback callback) {
        String app = engine.appId();
        if (app == null) {
            callback.onFailure(ImErrors.of(ImErrors.NOT_INITED, "engine not initialised"));
            return;
        }
        if (user != null) {
            callback.onFailure(ImErrors.of(ImErrors.ALREADY_LOGIN, "already logged in"));
            return;
        }
        ImUser u = req != null ? req.getUser() : null;
        ImAuth a = req != null ? req.getUserAuth() : null;
        if (u == null || ImHub.isBlank(u.getUserId()) || a == null || ImHub.isBlank(a.getAppToken())) {
            com.aliyun.im.common.Error error = ImErrors.of(ImErrors.INVALID_PARAM, "user id and app token are required");
            for (ImSdkListener l : sdkListeners) {
                l.onConnectFailed(error);
            }
            callback.onFailure(error);
            return;
        }
        for (ImSdkListener l : sdkListeners) {
            l.onLinkStateEvent(new ImLinkStateEvent(ImLinkStateEvent.STATE_CONNECTING));
            l.onConnecting();
        }
        appId = app;
        auth = a;
        user = u;
        connected = true;
        ImHub.register(this);
        for (ImSdkListener l : sdkListeners) {
            l.onLinkStateEvent(new ImLinkStateEvent(ImLinkStateEvent.STATE_CONNECTED));
            l.onConnectSuccess();
        }
        callback.onSuccess();
    }

    /** Leaves every group and drops the session from the hub. */
    public void logout(ImSdkCallback callback) {
        if (user == null) {
            callback.onFailure(ImErrors.of(ImErrors.NOT_LOGIN, "not logged in"));
            return;
        }
        shutdown();
        callback.onSuccess();
    }

    public void notifyAppEvent(int event) {
        switch (event) {
            case APP_FOREGROUND:
                foreground = true;
                break;
            case APP_BACKGROUND:
                foreground = false;
                break;
            case NETWORK_LOST:
                if (user != null && connected) {
                    connected = false;
                    for (ImSdkListener l : sdkListeners) {
                        l.onLinkStateEvent(new ImLinkStateEvent(ImLinkStateEvent.STATE_DISCONNECTED));
                        l.onDisconnect(event);
                    }
                }
                break;
            case NETWORK_AVAILABLE:
                if (user != null && !connected) {
                    for (ImSdkListener l : sdkListeners) {
                        l.onLinkStateEvent(new ImLinkStateEvent(ImLinkStateEvent.STATE_CONNECTING));
                        l.onConnecting();
                    }
                    connected = true;
                    ArrayList<ImGroupInfo> groups = ImHub.groupsOf(this);
                    for (ImSdkListener l : sdkListeners) {
                        l.onLinkStateEvent(new ImLinkStateEvent(ImLinkStateEvent.STATE_CONNECTED));
                        l.onReconnectSuccess(new ArrayList<>(groups));
                    }
                }
                break;
            default:
                break;
        }
    }

    void shutdown() {
        if (user != null) {
            ImHub.unregister(this);
            user = null;
            auth = null;
            connected = false;
        }
    }

    /** Fails the call with NOT_LOGIN unless the session is logged in and connected. */
    boolean checkOnline(ImSdkCallback callback) {
        if (user == null || !connected) {
            callback.onFailure(ImErrors.of(ImErrors.NOT_LOGIN, user == null ? "not logged in" : "disconnected"));
            return false;
        }
        return true;
    }

    boolean checkOnline(ImSdkValueCallback<?> callback) {
        if (user == null || !connected) {
            callback.onFailure(ImErrors.of(ImErrors.NOT_LOGIN, user == null ? "not logged in" : "disconnected"));
            return false;
        }
        return true;
    }
}
