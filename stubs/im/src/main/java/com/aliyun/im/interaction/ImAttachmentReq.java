/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a local file to upload as an attachment.
 */
package com.aliyun.im.interaction;

public class ImAttachmentReq {
    private final String filePath;
    private final String fileName;
    private final String fileType;

    public ImAttachmentReq(String filePath, String fileName, String fileType) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    public String getFilePath() { return filePath; }

    public String getFileName() { return fileName; }

    public String getFileType() { return fileType; }
}
