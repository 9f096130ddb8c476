/*
 * Sizes of files or whole directory trees, either scaled to a chosen unit or formatted as readable
 * text.
 */
package com.pelmevex.app251437.util;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtils {

    public static final int SIZETYPE_B = 0;
    public static final int SIZETYPE_KB = 1;
    public static final int SIZETYPE_MB = 2;
    public static final int SIZETYPE_GB = 3;

    private static long sizeOf(File file) {
        // A missing path counts as 0 bytes.
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a directory cannot be read, which adds nothing to the total.
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /** 文件或目录的大小，sizeType 为 0 B、1 KB、2 MB、3 GB */
    public static double getFileSize(String path, int sizeType) {
        double size = sizeOf(new File(path));
        // Divides by 1024 once per unit step: 3145728 bytes with sizeType 2 gives 3.0.
        for (int i = 0; i < sizeType; i++) {
            size /= 1024;
        }
        return size;
    }

    /** 字节数输出为易读的大小：B / KB / MB / GB，保留两位小数，如 1536 为 "1.50KB" */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int i = -1;
        // Stops at TB, so sizes of 1024 TB or more are printed as that many TB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Worked value: 5242880 is divided twice to 5.0 with i ending at 1, giving "5.00MB".
        return new java.text.DecimalFormat("0.00").format(size) + units[i];
    }
}
