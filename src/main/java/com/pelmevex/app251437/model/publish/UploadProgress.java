/*
 * Built with the no-argument constructor and then filled through setters. title, url and finished
 * each have an alias getter (getFromType, getPath, isSuccess) that reads the same field, so one
 * setter call changes both names.
 */
package com.pelmevex.app251437.model.publish;

/**
 * Bus event: an upload for the screen fromType (title) finished or failed; url is its key.
 */
public class UploadProgress {
    private String title;
    private String url;
    private boolean finished;
    /**
     * total and progress both start at 0, and nothing in this class ties progress to total; any
     * pair of ints is accepted.
     */
    private int total;
    private int progress;

    public String getTitle() {
        return title;
    }

    public String getFromType() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSuccess() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
