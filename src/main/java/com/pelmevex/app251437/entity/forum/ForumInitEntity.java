/*
 * Serializable two-level holder: an int ret next to a nested DataEntity that pairs a
 * SortInfoEntity with a ThemeTypeEntity. The accessors neither copy nor validate.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;

public class ForumInitEntity implements Serializable {
    private int ret;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Implements Serializable itself, because Java serialization of the outer object also writes
     * data. sort and type stay null until set.
     */
    public static class DataEntity implements Serializable {
        private SortInfoEntity sort;
        private ThemeTypeEntity type;

        public SortInfoEntity getSort() {
            return sort;
        }

        public void setSort(SortInfoEntity sort) {
            this.sort = sort;
        }

        public ThemeTypeEntity getType() {
            return type;
        }

        public void setType(ThemeTypeEntity type) {
            this.type = type;
        }
    }
}
