/*
 * Serializable bundle of arguments for the publish page. publishId and sid default to 0, ext
 * defaults to empty, and the other fields stay at Java defaults until set.
 */
package com.pelmevex.app251437.newforum.entity;

import com.pelmevex.app251437.entity.photo.FileEntity;
import com.pelmevex.app251437.entity.my.MyDraftEntity;

import java.io.Serializable;
import java.util.List;

/**
 * @description:发帖页面参数<br>
 **/
public class ForumPublishPageParmer implements Serializable {

    public boolean isGoToMain;
    public int fid;
    public int publishId = 0;
    public String ext = "";
    public String tag;
    public String functionName;
    public int sid = 0;
    public int forumId;

    public int forumPublishEnterFrom;

    public MyDraftEntity myDraftEntity;


    /**
     * Written out along with this object, so when non-null the list and its elements must be
     * serializable.
     */
    public List<FileEntity> list;
}
