/*
 * Multi-purpose event for the posting screen. category names the kind of event, and each kind
 * fills only the fields it needs, leaving the rest null, 0 or false. Several accessors are aliases
 * over one field: setTag writes category and getType reads it; setSelectName and setSelectId write
 * keyword and sortKey; getEmojiList reads items; getQiniuKey reads keyEntity; getPosition reads
 * pageNum; and hasFocus reads uploading. A receiver must therefore read each field by the meaning
 * its category gives it, not by the field's name.
 */
package com.pelmevex.app251437.forum;

import android.view.View;
import android.widget.AdapterView;

import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.pelmevex.app251437.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app251437.entity.forum.SortTypeEntity;
import com.pelmevex.app251437.wedgit.PasteEditText;

import java.util.List;

/**
 * 发帖页内部的事件：category（又称 tag / type）说明事件种类，如 "single_select"、"mu_commite"、
 * "type_focus"、"type_emoji"、"qiniu_image_key"，其余字段按种类带数据。
 */
public class ForumPublishState {

    private String category;
    /**
     * Both lists are stored by reference, as the setters show, so later changes made by the sender
     * also show up in the event.
     */
    private List<String> imagePaths;
    private List<String> selectedImages;
    private int mediaType;
    private String keyword;
    private String sortKey;
    private SortTypeEntity.DataBean sortType;
    /**
     * One View slot shared by several kinds of event. The typed getters below cast it without
     * checking its type.
     */
    private View anchorView;
    private List<EmojiItem> items;
    private ForumQiNiuKeyEntity keyEntity;
    private int pageNum;
    /**
     * hasFocus returns this same flag, so a single event cannot carry a focus state and a separate
     * upload flag at once.
     */
    private boolean uploading;

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public void setTag(String tag) { this.category = tag; }
    public String getType() { return category; }

    /** 多选：选中的名称 */
    public List<String> getImagePaths() { return imagePaths; }
    public void setImagePaths(List<String> imagePaths) { this.imagePaths = imagePaths; }
    /** 多选：选中的 id */
    public List<String> getSelectedImages() { return selectedImages; }
    public void setSelectedImages(List<String> selectedImages) { this.selectedImages = selectedImages; }

    /** 分类选项的 kindid */
    public int getMediaType() { return mediaType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }

    /** 单选 / 多级选择：选中的名称与 id */
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public void setSelectName(String name) { this.keyword = name; }
    public String getSortKey() { return sortKey; }
    public void setSortKey(String sortKey) { this.sortKey = sortKey; }
    public void setSelectId(String id) { this.sortKey = id; }
    public SortTypeEntity.DataBean getSortType() { return sortType; }
    public void setSortType(SortTypeEntity.DataBean sortType) { this.sortType = sortType; }

    /** 获得焦点的输入框，或表情所在的格子 */
    public View getAnchorView() { return anchorView; }
    public void setAnchorView(View anchorView) { this.anchorView = anchorView; }
    /**
     * Unchecked cast: it throws ClassCastException if anchorView is not a PasteEditText, and
     * returns null if anchorView is null.
     */
    public PasteEditText getEditText() { return (PasteEditText) anchorView; }
    /**
     * getSpinner and getAdapterView both return the same anchorView cast to AdapterView; they
     * differ only in name.
     */
    public AdapterView<?> getSpinner() { return (AdapterView<?>) anchorView; }
    public AdapterView<?> getAdapterView() { return (AdapterView<?>) anchorView; }

    /** 表情页的全部表情 */
    public List<EmojiItem> getItems() { return items; }
    public void setItems(List<EmojiItem> items) { this.items = items; }
    public List<EmojiItem> getEmojiList() { return items; }

    /** 上传好的图片 */
    public ForumQiNiuKeyEntity getKeyEntity() { return keyEntity; }
    public void setKeyEntity(ForumQiNiuKeyEntity keyEntity) { this.keyEntity = keyEntity; }
    public ForumQiNiuKeyEntity getQiniuKey() { return keyEntity; }

    /** 条目位置，或点中的表情序号 */
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPosition() { return pageNum; }

    /** 输入框是否获得焦点 */
    public boolean isUploading() { return uploading; }
    public void setUploading(boolean uploading) { this.uploading = uploading; }
    public boolean hasFocus() { return uploading; }
}
