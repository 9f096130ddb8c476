// Stand-in for the maker's base library (com.qianfanyun.base): what a share panel shares (target, title, link, text, picture) and the red packet bound to it.
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    public String id;
    public String title;
    public String link;
    public String content;
    public String imageUrl;
    public int from;
    public int redPacketId;
    public int redPacketStatus;
    public int shareType;
    public String direct;
    public String userName;
    public String userAvatar;
    public int isUser;
    public Object wxParams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public Object getWxParams() {
        return wxParams;
    }

    public void setWxParams(Object wxParams) {
        this.wxParams = wxParams;
    }
    public ShareEntity() {
    }
    
    public ShareEntity(String id, String title, String link, String content, String imageUrl, int from, int redPacketId, int redPacketStatus, int shareType, String direct) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.redPacketId = redPacketId;
        this.redPacketStatus = redPacketStatus;
        this.shareType = shareType;
        this.direct = direct;
    }
}
