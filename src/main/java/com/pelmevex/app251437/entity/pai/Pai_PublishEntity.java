/*
 * Persists a pending post as an ActiveAndroid row in table PaiPublish. The row holds text, mention
 * data, location strings, a linked PublishVideoEntity and two int flags. Mentions travel as one
 * comma-separated id string: setAtUsersArray writes it from AtMentionObject items,
 * getAtUserIdsArray parses it back to ints, and setAtUserIds can overwrite the same field
 * directly. Images live in the nested ImagePathEntity table, where each row points back through
 * its PaiPublish column, and imagePaths fetches them by that link.
 */
package com.pelmevex.app251437.entity.pai;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.pelmevex.app251437.wedgit.AtMentionObject;
import java.io.Serializable;
import java.util.List;

/**
 * A moment post waiting to be uploaded (state 1 = video to compress, 3 = ready), with its local
 * images (ImagePathEntity rows) and video.
 */
@Table(name = "PaiPublish")
public class Pai_PublishEntity extends Model implements Serializable {
    @Column(name = "uid")
    private String uid;

    @Column(name = "content")
    private String content;

    @Column(name = "atContent")
    private String atContent;

    @Column(name = "atUserIds")
    private String atUserIds;

    @Column(name = "latitude")
    private String latitude;

    @Column(name = "longitude")
    private String longitude;

    @Column(name = "address")
    private String address;

    /**
     * ActiveAndroid stores a Model-typed column as the referenced row's id, so the
     * PublishVideoEntity is saved before this row for the link to point at it.
     */
    @Column(name = "video")
    private PublishVideoEntity video;

    @Column(name = "state")
    private int state;

    @Column(name = "fromEdit")
    private int fromEdit;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public String getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(String atUserIds) {
        this.atUserIds = atUserIds;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public PublishVideoEntity getVideo() {
        return video;
    }

    public void setVideo(PublishVideoEntity video) {
        this.video = video;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFromEdit() {
        return fromEdit;
    }

    public int isFromEdit() {
    return fromEdit;
    }

    public void setFromEdit(int fromEdit) {
    this.fromEdit = fromEdit;
    }

    /** Keeps the user ids of the mentions, comma separated. */
    public void setAtUsersArray(List<AtMentionObject> users) {
    // Joins the ids in list order, putting a comma before every id but the first. Ids 7 and 12
    // give 7,12, an empty list gives an empty string, and a null list throws NullPointerException
    // in the loop. Whatever atUserIds held before is replaced.
    StringBuilder ids = new StringBuilder();
    for (AtMentionObject user : users) {
    ids.append(ids.length() > 0 ? "," : "").append(user.getUserId());
    }
    atUserIds = ids.toString();
    }

    /**
     * Reverses setAtUsersArray: null or empty yields a new zero-length array; otherwise each
     * comma-separated part is parsed in order, so 7,12 gives {7, 12}.
     */
    public int[] getAtUserIdsArray() {
    if (atUserIds == null || atUserIds.isEmpty()) {
    return new int[0];
    }
    // String.split drops trailing empty parts, so 7,12, still parses to {7, 12}, but 7,,12 keeps
    // an empty middle part.
    String[] ids = atUserIds.split(",");
    int[] result = new int[ids.length];
    for (int i = 0; i < ids.length; i++) {
    // A part that is not a plain decimal int, such as an empty one or one with spaces, makes
    // Integer.parseInt throw NumberFormatException, which is not caught here.
    result[i] = Integer.parseInt(ids[i]);
    }
    return result;
    }

    public List<ImagePathEntity> imagePaths() {
    return getMany(ImagePathEntity.class, "PaiPublish");
    }

    /**
     * Child table PaiImagePath, one row per path, linked to its parent through paiPublish, which
     * ActiveAndroid stores as the parent row's id.
     */
    @Table(name = "PaiImagePath")
    public static class ImagePathEntity extends Model implements Serializable {
        @Column(name = "PaiPublish")
        private Pai_PublishEntity paiPublish;

        @Column(name = "path")
        private String path;

        public Pai_PublishEntity getPaiPublish() {
            return paiPublish;
        }

        public void setPaiPublish(Pai_PublishEntity paiPublish) {
            this.paiPublish = paiPublish;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
