/*
 * One group notice entry: type, apply_id and gid as ints, text and time as Strings, and a nested
 * Group carrying eid, name and cover; GroupInformEntity collects these in its list. An entry names
 * its group both by int gid and, through group, by String eid, and nothing here keeps the two in
 * step.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;

public class GroupInformData implements Serializable {
    private int type;
    private int apply_id;
    private int gid;
    private Group group;
    private String text;
    /**
     * time stays a raw String; nothing here parses or validates it.
     */
    private String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Smaller than GroupInfoEntity's Group: it carries only eid, name and cover, with no counts or
     * flags.
     */
    public static class Group implements Serializable {
        private String eid;
        private String name;
        private String cover;

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
