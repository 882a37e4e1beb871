/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): what a stream carries.
 */
package com.aliyun.im.interaction;

public enum ImStreamDataType {
    TEXT(1),
    BINARY(2);

    private final int value;

    ImStreamDataType(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
}
