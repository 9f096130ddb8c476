/*
 * Produces a resized copy of an image file at newPath. It strips a file URI prefix, returns one
 * image type's path untouched, and otherwise caps the dimensions while keeping the aspect ratio.
 * ImageUtils then writes the scaled copy at the chosen quality.
 */
package com.pelmevex.app251437.util;

public class ImageCompressor {
    public static String compressImage(String filePath, String newPath, int quality) {
        String path = filePath;
        ScreenUtil.ensureDirectory(newPath);
        if (path.startsWith("file://")) {
            path = path.replace("file://", "");
        }
        if (path.startsWith("file:/")) {
            path = path.replace("file:/", "");
        }

        int type = ImageUtils.getImageType(path);

        // 类型为 1 的图片不做缩放，直接返回去掉前缀后的路径
        if (type == 1) {
            return path;
        }

        // Out-of-range quality falls back to 80, so a parseQuality result above 100, such as 150
        // from "1.5", ends up as 80 here.
        if (quality <= 0 || quality > 100) {
            quality = 80;
        }

        ImageUtils.ImageSize imageSize = ImageUtils.getImageSize(path);

        float w = imageSize.getWidth(), h = imageSize.getHeight();

        // Images with a ratio over 3 are capped at 2048 px wide if wide, or at 10000 px high if
        // tall. Other images get a 1280 px cap on their longer side. For 4000x3000, h becomes 3000
        // / (4000 / 1280) = 960 and w becomes 1280.
        if (w > h) {
            if (w / h > 3) {
                if (w > 2048) {
                    h = h / (w / 2048);
                    w = 2048;
                } else {
                    w = imageSize.getWidth();
                    h = imageSize.getHeight();
                }
            } else {
                if (w <= 1280) {
                    w = imageSize.getWidth();
                    h = imageSize.getHeight();
                } else {
                    h = h / (w / 1280);
                    w = 1280;
                }
            }
        } else {
            if (h / w > 3) {
                if (h > 10000) {
                    w = w / (h / 10000);
                    h = 10000;
                } else {
                    w = imageSize.getWidth();
                    h = imageSize.getHeight();
                }
            } else {
                if (h <= 1280) {
                    w = imageSize.getWidth();
                    h = imageSize.getHeight();
                } else {
                    w = w / (h / 1280);
                    h = 1280;
                }
            }
        }
        // 缩放原图并保存
        return ImageUtils.compressImageToFile(path, newPath, w, h, quality);
    }

    public static int parseQuality(String quality) {
        try {
            // "0.6" gives 60. Any parse failure, including a null string, gives 80.
            float f = Float.parseFloat(quality);
            return (int) (f * 100);
        } catch (Exception e) {
            return 80;
        }
    }

    public static String getExtension(String path) {
        String newPath = path;
        if (newPath.startsWith("file://")) {
            newPath = newPath.replace("file://", "");
        }
        int type = ImageUtils.getImageType(newPath.startsWith("file:/") ? newPath.replace("file:/", "") : newPath);
        switch (type) {
            case 3:
                return ".png";
            default:
                return ".jpg";
        }

    }
}
