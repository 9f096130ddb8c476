/*
 * Specializes BaseListEntity to DataEntity rows, each giving a user's id, name and icon string. No
 * other members are added, and accessors only store and return values.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class PaiLikeListEntity extends BaseListEntity<PaiLikeListEntity.DataEntity> {

    /**
     * Static nested and Serializable so it can be created without an outer instance and serialized
     * along with its container.
     */
    public static class DataEntity implements Serializable {
        private int user_id;
        private String user_name;
        private String user_icon;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }
    }
}
