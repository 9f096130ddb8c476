/*
 * Holds mutable state for one video upload: an id, a file path, duration text, a numeric state
 * code, the file size, and separate compress and upload progress values. The setters store values
 * as given, so nothing here keeps progress within a range or enforces an order between compression
 * and upload.
 */
package com.pelmevex.app251437.entity.video;

import java.io.Serializable;

public class VideoUploadStateEntity implements Serializable {
    private int id;
    private String path;
    private String duration;
    /**
     * A plain int with no defined set of values in this class, and 0 is the default.
     */
    private int state;
    private double fileSize;
    /**
     * Kept apart from uploadProgress so each phase reports on its own.
     */
    private double compressProgress;
    private double uploadProgress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public double getCompressProgress() {
        return compressProgress;
    }

    public void setCompressProgress(double compressProgress) {
        this.compressProgress = compressProgress;
    }

    public double getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(double uploadProgress) {
        this.uploadProgress = uploadProgress;
    }
}
