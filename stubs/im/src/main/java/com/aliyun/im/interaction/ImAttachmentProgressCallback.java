/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): how much of an upload is done.
 */
package com.aliyun.im.interaction;

public interface ImAttachmentProgressCallback {
    void onProgress(ImRequestId requestId, long uploadedBytes, long totalBytes);
}
