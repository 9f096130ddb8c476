/*
 * Serializable tree node with an optionid string, an int foptionid, content text and a select
 * flag. children holds nested nodes of the same type, so a tree of any depth is built from this
 * one class.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;
import java.util.List;

public class MultiLevelEntity implements Serializable {
    private String optionid;
    private int foptionid;
    private String content;
    private boolean select;
    /**
     * children is null, not empty, on a node never given a list, and select on one node is not
     * propagated to its children.
     */
    private List<MultiLevelEntity> children;

    public String getOptionid() {
        return optionid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }

    public int getFoptionid() {
        return foptionid;
    }

    public void setFoptionid(int foptionid) {
        this.foptionid = foptionid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<MultiLevelEntity> getChildren() {
        return children;
    }

    public void setChildren(List<MultiLevelEntity> children) {
        this.children = children;
    }
}
