/*
 * Models a list response through BaseListEntity whose items each carry an int id, a name, a direct
 * string, and start and end positions.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class TopicEntity extends BaseListEntity<TopicEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        private String direct;
        /**
         * Both positions default to 0 until set, and the setters accept any int, negative or with
         * start after end, without checks.
         */
        private int startPosition;
        private int endPosition;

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

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public int getStartPosition() {
            return startPosition;
        }

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }

        public int getEndPosition() {
            return endPosition;
        }

        public void setEndPosition(int endPosition) {
            this.endPosition = endPosition;
        }
    }
}
