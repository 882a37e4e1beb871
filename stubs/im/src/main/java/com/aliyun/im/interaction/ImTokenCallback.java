/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): how the app answers a token-expired event, with fresh credentials or an error.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

public interface ImTokenCallback {
    void onSuccess(ImToken token);

    void onError(Error error);
}
