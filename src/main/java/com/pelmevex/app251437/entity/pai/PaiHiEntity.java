/*
 * Extends BaseResultEntity with a list of entries, each pairing an int id with a text string.
 * Accessors only store or return their field, so an unset list reads null.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;
import java.util.List;

public class PaiHiEntity extends BaseResultEntity {
    /**
     * The list reference is returned and stored as is, so edits through the getter change this
     * object.
     */
    private List<PaiHiData> data;

    public List<PaiHiData> getData() {
        return data;
    }

    public void setData(List<PaiHiData> data) {
        this.data = data;
    }

    public static class PaiHiData implements Serializable {
        private int id;
        private String text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
