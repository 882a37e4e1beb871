/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): whether a stream goes to one user or to a group.
 */
package com.aliyun.im.interaction;

public enum ImReceiverType {
    USER(1),
    GROUP(2);

    private final int value;

    ImReceiverType(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
}
