/*
 * Holds one sort option group: its own sortid, kindid and name, plus a select list of DataEntity
 * choices. Each choice repeats sortid and kindid next to its content and a selected flag.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;
import java.util.List;

public class SortData implements Serializable {
    private int sortid;
    private int kindid;
    private String name;
    /**
     * A List named select, while each DataEntity also has a boolean named select; one is the list
     * of options and the other is the per-option flag.
     */
    private List<DataEntity> select;

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataEntity> getSelect() {
        return select;
    }

    public void setSelect(List<DataEntity> select) {
        this.select = select;
    }

    public static class DataEntity implements Serializable {
        private int sortid;
        private int kindid;
        private String content;
        /**
         * Defaults to false, and setting it on one option does not clear the others, so single
         * choice must be kept by the caller.
         */
        private boolean select;

        public int getSortid() {
            return sortid;
        }

        public void setSortid(int sortid) {
            this.sortid = sortid;
        }

        public int getKindid() {
            return kindid;
        }

        public void setKindid(int kindid) {
            this.kindid = kindid;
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
    }
}
