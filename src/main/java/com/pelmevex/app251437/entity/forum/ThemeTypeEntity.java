/*
 * Pairs a required int with a list of TypesBean entries. TypesBean is also an ActiveAndroid model
 * saved in the ThemeType table, so the same objects that arrive in the list can be stored as rows.
 * The imported Model, Column and Table are used only by TypesBean, since the outer class is not
 * itself a model.
 */
package com.pelmevex.app251437.entity.forum;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;
import java.util.List;

public class ThemeTypeEntity implements Serializable {
    /**
     * The outer required and each TypesBean's own required are separate fields; nothing here
     * copies one into the other.
     */
    private int required;
    private List<TypesBean> types;

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    @Table(name = "ThemeType")
    public static class TypesBean extends Model implements Serializable {
        @Column(name = "fid")
        private String fid;

        @Column(name = "pid")
        private String pid;

        @Column(name = "typeid")
        private int typeid;

        @Column(name = "typename")
        private String typename;

        /**
         * uid is a String here, while SearchHistoryItemEntity keeps it as an int.
         */
        @Column(name = "uid")
        private String uid;

        @Column(name = "required")
        private int required;

        /**
         * Saved with the row like the other columns, so a stored selection comes back when the row
         * is loaded.
         */
        @Column(name = "select")
        private boolean select;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
