// Stand-in for the maker's base library (com.qianfanyun.base): what a share panel offers besides sharing (collect, blacklist, report ...) for one target.
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;

public class LocalShareEntity implements Serializable {
    public String link;
    public int from;
    public String targetId;
    public int redPacketId;
    public int redPacketStatus;
    public int collectStatus;
    public boolean inBlacklist;
    public String remarkName;
    public String userName;
    public boolean fromAllPlat;
    public int childPlatIndex;
    public Object forumInfo;
    public Object extra;
    public int reportUid;
    public int reportType;
    public int reportBelongId;
    public String tTitle;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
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

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public boolean getInBlacklist() {
        return inBlacklist;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean getFromAllPlat() {
        return fromAllPlat;
    }

    public boolean isFromAllPlat() {
        return fromAllPlat;
    }

    public void setFromAllPlat(boolean fromAllPlat) {
        this.fromAllPlat = fromAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }

    public Object getForumInfo() {
        return forumInfo;
    }

    public void setForumInfo(Object forumInfo) {
        this.forumInfo = forumInfo;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public String getTTitle() {
        return tTitle;
    }

    public void setTTitle(String tTitle) {
        this.tTitle = tTitle;
    }
    public LocalShareEntity(String link, Object extra) {
        this.link = link;
        this.extra = extra;
    }
    
    /** A user's page: blacklist state, remark and name. */
    public LocalShareEntity(String link, int from, String targetId, boolean inBlacklist, String remarkName, String userName, Object extra) {
        this(link, extra);
        this.from = from;
        this.targetId = targetId;
        this.inBlacklist = inBlacklist;
        this.remarkName = remarkName;
        this.userName = userName;
    }
    
    /** A moment: its red packet and whether it is collected. */
    public LocalShareEntity(String targetId, String link, int from, int redPacketId, int redPacketStatus, int collectStatus, Object extra) {
        this(link, extra);
        this.targetId = targetId;
        this.from = from;
        this.redPacketId = redPacketId;
        this.redPacketStatus = redPacketStatus;
        this.collectStatus = collectStatus;
    }
    
    /** A forum: whether it is collected, and where it was opened from. */
    public LocalShareEntity(String targetId, String link, int from, int collectStatus, boolean fromAllPlat, int childPlatIndex, Object forumInfo) {
        this(link, null);
        this.targetId = targetId;
        this.from = from;
        this.collectStatus = collectStatus;
        this.fromAllPlat = fromAllPlat;
        this.childPlatIndex = childPlatIndex;
        this.forumInfo = forumInfo;
    }
    
    public void settTitle(String title) {
        this.tTitle = title;
    }
}
