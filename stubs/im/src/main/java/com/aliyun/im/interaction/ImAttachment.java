/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): an uploaded attachment; url names it for the messages that carry it.
 */
package com.aliyun.im.interaction;

public class ImAttachment {
    private final String id;
    private final String url;
    private final String fileName;
    private final String fileType;
    private final long fileSize;

    public ImAttachment(String id, String url, String fileName, String fileType, long fileSize) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileSize = fileSize;
    }

    public String getId() { return id; }

    public String getUrl() { return url; }

    public String getFileName() { return fileName; }

    public String getFileType() { return fileType; }

    public long getFileSize() { return fileSize; }
}
