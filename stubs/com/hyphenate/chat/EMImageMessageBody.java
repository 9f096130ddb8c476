// Stand-in for the Easemob IM SDK's EMImageMessageBody: a picture, with its size read from the file.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private final int width;
    private final int height;
    private boolean sendOriginalImage;

    public EMImageMessageBody(File file) {
        super(file);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        width = Math.max(o.outWidth, 0);
        height = Math.max(o.outHeight, 0);
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    /**
     * Gives the picture file's own URI, because this stub has no separate thumbnail file on a
     * server, as the SDK has.
     */
    public String getThumbnailUrl() {
        return getRemoteUrl();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
