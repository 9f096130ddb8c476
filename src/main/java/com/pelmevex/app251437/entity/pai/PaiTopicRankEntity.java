/*
 * Models a list response through BaseListEntity, typed here to DataEntity. Each item carries an
 * int id and three strings: name, num_str and banner.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class PaiTopicRankEntity extends BaseListEntity<PaiTopicRankEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        /**
         * num_str is kept as text rather than an int, so no parsing or overflow check happens when
         * it is set.
         */
        private String num_str;
        private String banner;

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

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
