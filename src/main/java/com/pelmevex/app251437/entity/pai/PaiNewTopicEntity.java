/*
 * Specializes BaseListEntity to topic rows, each with an int id and three Strings: a name, a
 * num_str and an icon. Accessors only store and return values, so unset Strings read null.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class PaiNewTopicEntity extends BaseListEntity<PaiNewTopicEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        /**
         * Held as a String, not a number, so any arithmetic or ordering on it needs parsing by the
         * caller.
         */
        private String num_str;
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum_str() {
            return num_str;
        }

        public void setNum_str(String num_str) {
            this.num_str = num_str;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
