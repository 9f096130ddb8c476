// Stand-in for the Easemob IM SDK's EMFileMessageBody: an attached file; on this device the remote copy is the local file's URI.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus {DOWNLOADING, SUCCESSED, FAILED, PENDING}

    private String fileName;
    private final String localUrl;
    private final String remoteUrl;
    private final long fileSize;

    EMFileMessageBody(File file) {
        this(file.getName(), file.getAbsolutePath(), Uri.fromFile(file).toString(), file.length());
    }

    EMFileMessageBody(String fileName, String localUrl, String remoteUrl, long fileSize) {
        this.fileName = fileName;
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** Files on this device need no share secret. */
    public String getSecret() {
        return null;
    }

    public long getFileSize() {
        return fileSize;
    }

    public EMDownloadStatus downloadStatus() {
        return new File(localUrl).exists() ? EMDownloadStatus.SUCCESSED : EMDownloadStatus.FAILED;
    }
}
