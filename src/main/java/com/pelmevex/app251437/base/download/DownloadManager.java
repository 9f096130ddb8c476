package com.pelmevex.app251437.base.download;


/**
 * 文件下载
 */
public class DownloadManager {
}
