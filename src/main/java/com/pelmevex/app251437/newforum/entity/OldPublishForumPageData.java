/*
 * Mutable holder of publish-form state: forum init data, theme type and its position,
 * classification lists, anonymity flag, location, forum id and name, title, tag and the list of
 * text-and-image blocks. Fields are public and are read and written directly. toString
 * concatenates every field.
 */
package com.pelmevex.app251437.newforum.entity;

import com.pelmevex.app251437.entity.forum.ClassifyInfoEntity;
import com.pelmevex.app251437.entity.forum.ForumInitEntity;
import com.pelmevex.app251437.entity.forum.SortTypeEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity.TypesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:OldPublishForumPageData<br>
 **/
public class OldPublishForumPageData {
    public ForumInitEntity.DataEntity mDataEntity;
    public int typePosition;
    public ThemeTypeEntity mThemeType;
    /**
     * -1 until a value is assigned.
     */
    public int mThemeRequired = -1;
    public SortTypeEntity classifyEntity;  //2级分类
    public int anonymous = 0;  //是否匿名
    /**
     * -1 means no current position has been set.
     */
    public int mCurrentPosition = -1;
    /**
     * Boxed Double, so latitude and longitude stay null until a location is set.
     */
    public Double mLatitude;
    public Double mLongitude;
    public String fid = "";
    public String fname = "";


    public String publishTitle = "";
    public String tag = "";
    public String functionName = "";


    /**
     * False by default.
     */
    public boolean isWebviewPublishForum = false;

    public List<ClassifyInfoEntity> classifyInfoList = new ArrayList<>(); //分类list


    public List<TypesBean> mList = new ArrayList<>();
    /**
     * Blocks of text, mentions and images, each one a NewAddImgTextEntity.
     */
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();


    /**
     * typeId and sortId both start at 0.
     */
    public int typeId = 0;
    public int sortId = 0;


    /**
     * Lists print through their elements' own toString, and null object fields print as "null".
     */
    @Override
    public String toString() {
        return "OldPublishForumPageData{" +
                "mDataEntity=" + mDataEntity +
                ", typePosition=" + typePosition +
                ", mThemeType=" + mThemeType +
                ", mThemeRequired=" + mThemeRequired +
                ", classifyEntity=" + classifyEntity +
                ", anonymous=" + anonymous +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", fid='" + fid + '\'' +
                ", fname='" + fname + '\'' +
                ", publishTitle='" + publishTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", functionName='" + functionName + '\'' +
                ", isWebviewPublishForum=" + isWebviewPublishForum +
                ", classifyInfoList=" + classifyInfoList +
                ", mList=" + mList +
                ", mAddList=" + mAddList +
                ", typeId=" + typeId +
                ", sortId=" + sortId +
                '}';
    }
}
