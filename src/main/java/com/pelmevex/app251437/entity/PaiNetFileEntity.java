/*
 * Public fields with no accessors; files and video stay null until assigned, and type defaults to
 * 0.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;
import java.util.List;

public class PaiNetFileEntity implements Serializable{

    /**
     * files：帖子图片网络文件
type：帖子类型
video：视频文件名
     */

    public List<String> files;
    public int type;
    public String video;
}
