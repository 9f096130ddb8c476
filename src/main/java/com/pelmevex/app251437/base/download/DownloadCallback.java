package com.pelmevex.app251437.base.download;


/**
 * 下载回调
 */
public class DownloadCallback {
}
