/*
 * Types a BaseListEntity with GlobalAdDataEntity as its element type, so whatever handling the
 * base class gives its elements applies to the ad records declared here. Each record combines int
 * ids and flags, a direct string, a time window held as two longs, and an AttachesEntity
 * reference, all reached through plain getters and setters.
 */
package com.pelmevex.app251437.entity.home;

import com.pelmevex.app251437.entity.BaseListEntity;
import com.pelmevex.app251437.entity.AttachesEntity;
import java.io.Serializable;

public class GlobalAdEntity extends BaseListEntity<GlobalAdEntity.GlobalAdDataEntity> {

    public static class GlobalAdDataEntity implements Serializable {
        private int id;
        private int status;
        private int is_ad;
        private String direct;
        /**
         * The start and end times are long, so values beyond the int range fit; nothing here
         * checks that start precedes end, so a caller testing whether an ad is current must handle
         * either order.
         */
        private long start_time;
        private long end_time;
        private AttachesEntity attaches;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public AttachesEntity getAttaches() {
            return attaches;
        }

        public void setAttaches(AttachesEntity attaches) {
            this.attaches = attaches;
        }
    }
}
