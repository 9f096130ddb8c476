/*
 * Describes one sort type by its sortid, its name and a data list of DataBean entries. Each
 * DataBean carries kindid, type, name, desc, identifier, required, maxlength and its own select
 * list of MultiLevelEntity entries. MultiLevelEntity is used without an import, so it resolves
 * within this same package.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;
import java.util.List;

public class SortTypeEntity implements Serializable {
    private int sortid;
    private List<DataBean> data;
    private String name;

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class DataBean implements Serializable {
        private int kindid;
        private String type;
        private String name;
        private String desc;
        private String identifier;
        /**
         * An int rather than a boolean, so callers decide which values count as set; it reads 0
         * when absent.
         */
        private int required;
        /**
         * Held as text, so enforcing it means parsing it first, and Integer.parseInt throws
         * NumberFormatException on an empty or non-numeric value.
         */
        private String maxlength;
        /**
         * Stays null when not set, so iterate only after a null check.
         */
        private List<MultiLevelEntity> select;

        public int getKindid() {
            return kindid;
        }

        public void setKindid(int kindid) {
            this.kindid = kindid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public String getMaxlength() {
            return maxlength;
        }

        public void setMaxlength(String maxlength) {
            this.maxlength = maxlength;
        }

        public List<MultiLevelEntity> getSelect() {
            return select;
        }

        public void setSelect(List<MultiLevelEntity> select) {
            this.select = select;
        }
    }
}
