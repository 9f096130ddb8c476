package com.pelmevex.app251437.entity;

/**
 * Image metadata fields, named to match the keys in the sample above.
 */
public class QiNiuImageInfo {
    /**
     * format : JPEG
     * width : 211
     * height : 248
     * colorModel : ycbcr
     * orientation : left-bottom
     * size : 17575
     */

    public String format;
    public int width;
    public int height;
    public String colorModel;
    public String orientation;
    public int size;
}
