package com.pelmevex.app251437.easemob.domain;


/**
 * 本地视频
 */
public class VideoEntity {
}
