/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): an error with a numeric code and a message.
 */
package com.aliyun.im.common;

public class Error {
    public final int code;
    public final String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", msg=" + msg + "}";
    }
}
