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
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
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
        for (int i = 0; i < sizeType; i++) {
            size /= 1024;
        }
        return size;
    }
}
