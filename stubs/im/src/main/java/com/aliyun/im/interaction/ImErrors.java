/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the error codes this engine reports.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

final class ImErrors {
    static final int NOT_INITED = 601;
    static final int NOT_LOGIN = 602;
    static final int INVALID_PARAM = 603;
    static final int NOT_IN_GROUP = 604;
    static final int NOT_FOUND = 605;
    static final int NO_PERMISSION = 606;
    static final int CANCELLED = 607;
    static final int IO = 608;
    static final int ALREADY_LOGIN = 609;

    private ImErrors() {
    }

    static Error of(int code, String msg) {
        return new Error(code, msg);
    }
}
