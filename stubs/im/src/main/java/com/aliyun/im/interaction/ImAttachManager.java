/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the engine's attachment calls. An upload reads the file on a thread of its own, reporting
 * progress per chunk, and keeps the bytes in ImHub until the attachment is deleted.
 */
package com.aliyun.im.interaction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImAttachManager {
    private static final int CHUNK = 64 * 1024;

    private final ImInterface session;
    /** Uploads in progress, with their cancel flags. */
    private final Map<ImRequestId, AtomicBoolean> uploads = new ConcurrentHashMap<>();

    ImAttachManager(ImInterface session) {
        this.session = session;
    }

    public void uploadAttachment(ImRequestId requestId, ImAttachmentReq req, ImSdkValueCallback<ImAttachment> callback,
                                 ImAttachmentProgressCallback progressCallback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        if (requestId == null || req == null || ImHub.isBlank(req.getFilePath())) {
            callback.onFailure(ImErrors.of(ImErrors.INVALID_PARAM, "request id and file path are required"));
            return;
        }
        File file = new File(req.getFilePath());
        if (!file.isFile()) {
            callback.onFailure(ImErrors.of(ImErrors.NOT_FOUND, "no file " + file));
            return;
        }
        AtomicBoolean cancelled = new AtomicBoolean();
        uploads.put(requestId, cancelled);
        String appId = session.appId;
        Thread t = new Thread(() -> {
            try (InputStream in = new FileInputStream(file)) {
                long total = file.length();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[CHUNK];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (cancelled.get()) {
                        callback.onFailure(ImErrors.of(ImErrors.CANCELLED, "upload cancelled"));
                        return;
                    }
                    out.write(buf, 0, n);
                    if (progressCallback != null) {
                        progressCallback.onProgress(requestId, out.size(), total);
                    }
                }
                String id = ImHub.newId();
                ImHub.putAttachment(appId, id, out.toByteArray());
                String name = req.getFileName() != null ? req.getFileName() : file.getName();
                callback.onSuccess(new ImAttachment(id, "attachment://" + appId + "/" + id, name, req.getFileType(), out.size()));
            } catch (IOException e) {
                callback.onFailure(ImErrors.of(ImErrors.IO, String.valueOf(e.getMessage())));
            } finally {
                uploads.remove(requestId);
            }
        }, "im-upload");
        t.setDaemon(true);
        t.start();
    }

    public void cancelAttachmentUpload(ImRequestId requestId, ImSdkCallback callback) {
        AtomicBoolean flag = requestId != null ? uploads.get(requestId) : null;
        if (flag == null) {
            callback.onFailure(ImErrors.of(ImErrors.NOT_FOUND, "no upload in progress"));
            return;
        }
        flag.set(true);
        callback.onSuccess();
    }

    public void deleteAttachment(ImAttachment attachment, ImSdkCallback callback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        if (attachment != null && ImHub.removeAttachment(session.appId, attachment.getId())) {
            callback.onSuccess();
        } else {
            callback.onFailure(ImErrors.of(ImErrors.NOT_FOUND, "no such attachment"));
        }
    }
}
