/*
 * Plain serializable record for one folder: its dir and name, a count, a video flag, a first image
 * path and the list of FileEntity items inside.
 */
package com.pelmevex.app251437.entity.photo;

import java.io.Serializable;
import java.util.List;

public class FolderBean implements Serializable {
    private String dir;
    private String name;
    /**
     * count is stored apart from allFile, so it need not equal allFile.size(); nothing here
     * recomputes one from the other.
     */
    private int count;
    private boolean video;
    private String firstImgPath;
    /**
     * Null until set. setAllFile stores the given list reference, not a copy, so later changes to
     * that list show through getAllFile.
     */
    private List<FileEntity> allFile;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public List<FileEntity> getAllFile() {
        return allFile;
    }

    public void setAllFile(List<FileEntity> allFile) {
        this.allFile = allFile;
    }
}
