/*
 * Types a BaseListEntity with StartAdDataEntity, whose records hold a type, a direct string and an
 * attachment URL, a display time, int flags for full screen and ad, and a time window as two
 * longs. All access goes through plain getters and setters with no range checks.
 */
package com.pelmevex.app251437.entity.home;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class StartAdEntity extends BaseListEntity<StartAdEntity.StartAdDataEntity> {

    public static class StartAdDataEntity implements Serializable {
        private int type;
        private String direct;
        private String attach_url;
        /**
         * show_time is an int whose unit is not stated here; 0 is both its default and a value a
         * caller could store.
         */
        private int show_time;
        private int is_full_screen;
        private int is_ad;
        /**
         * The window bounds are long while show_time is int, so these values have different widths
         * and should not be mixed without conversion.
         */
        private long start_time;
        private long end_time;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getAttach_url() {
            return attach_url;
        }

        public void setAttach_url(String attach_url) {
            this.attach_url = attach_url;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public int getIs_full_screen() {
            return is_full_screen;
        }

        public void setIs_full_screen(int is_full_screen) {
            this.is_full_screen = is_full_screen;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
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
    }
}
