/*
 * The constructor fixes name and index. Title, content and forums are filled later through setters
 * and stay null until then. getTid returns name, while getFid and getType both return title, so
 * setTitle changes both of those getters at once.
 */
package com.pelmevex.app251437.model.publish;

import com.pelmevex.app251437.entity.forum.ForumPublishEntity;
import java.util.List;

/**
 * Bus event: a forum post was published: tid (name), fid (title), subject (content).
 */
public class ForumPublishBundle {
    private String name;
    private int index;
    private String title;
    private String content;
    /**
     * setForums keeps the list reference it is given without copying, so changes made to that list
     * elsewhere also show through getForums.
     */
    private List<ForumPublishEntity> forums;

    public ForumPublishBundle(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getTid() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getFid() {
        return title;
    }

    public String getType() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ForumPublishEntity> getForums() {
        return forums;
    }

    public void setForums(List<ForumPublishEntity> forums) {
        this.forums = forums;
    }
}
