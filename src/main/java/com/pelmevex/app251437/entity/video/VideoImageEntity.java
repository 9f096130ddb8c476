/*
 * Holds one image path and a boolean flag. Both constructors leave async false, and only the
 * one-argument form sets the path.
 */
package com.pelmevex.app251437.entity.video;

import java.io.Serializable;

public class VideoImageEntity implements Serializable {
    private String imagePath;
    private boolean async;

    /**
     * Leaves imagePath null.
     */
    public VideoImageEntity() {
    }

    public VideoImageEntity(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }
}
