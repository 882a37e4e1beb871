/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a change of the session's link: one of the STATE_ values.
 */
package com.aliyun.im.interaction;

public class ImLinkStateEvent {
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;

    private final int state;

    public ImLinkStateEvent(int state) {
        this.state = state;
    }

    public int getState() { return state; }
}
