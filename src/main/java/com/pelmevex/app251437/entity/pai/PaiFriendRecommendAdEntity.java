/*
 * Specializes BaseListEntity to DataBean items and adds nothing else, so each entry carries an
 * image, a target given by an int pair and a URL, plus an int flag named is_ad. The class only
 * stores values; how they are acted on is decided by the code that reads them.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class PaiFriendRecommendAdEntity extends BaseListEntity<PaiFriendRecommendAdEntity.DataBean> {

    public static class DataBean implements Serializable {
        private int id;
        private String img;
        /**
         * to_type and to_id are separate ints with no link enforced here; a reader has to
         * interpret to_id according to to_type itself.
         */
        private int to_type;
        private int to_id;
        private String url;
        /**
         * Stored as an int rather than a boolean, so any nonzero value, not just 1, is possible.
         */
        private int is_ad;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getTo_type() {
            return to_type;
        }

        public void setTo_type(int to_type) {
            this.to_type = to_type;
        }

        public int getTo_id() {
            return to_id;
        }

        public void setTo_id(int to_id) {
            this.to_id = to_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }
    }
}
