/*
 * Models a three-level result for meet-style user cards: ret and data at the top, data holding a
 * list, and each list entry describing one user. Every accessor only stores or returns its field.
 * Any level can be null when unset, so a reader walking from getData() down to an entry's fields
 * must check each step. All nested classes implement Serializable too, which default Java
 * serialization needs for every non-null object reachable from the outer one.
 */
package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiFriendMeetEntity implements Serializable {
    /**
     * An int with no default set here, so it reads 0 when never assigned.
     */
    private int ret;
    private PaiFriendMeetData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public PaiFriendMeetData getData() {
        return data;
    }

    public void setData(PaiFriendMeetData data) {
        this.data = data;
    }

    /**
     * Only wrapper between the top-level result and the per-user entries; it has no field besides
     * the list.
     */
    public static class PaiFriendMeetData implements Serializable {
        private List<PaiFriendMeetList> list;

        public List<PaiFriendMeetList> getList() {
            return list;
        }

        public void setList(List<PaiFriendMeetList> list) {
            this.list = list;
        }

        /**
         * One user card. user_id and user_avatar_type are its only int fields; the rest are
         * Strings.
         */
        public static class PaiFriendMeetList implements Serializable {
            private String user_name;
            private String user_avatar;
            private int user_avatar_type;
            /**
             * distance, age, height and like_times_total are Strings even where they look numeric,
             * so sorting or arithmetic on them needs parsing first, and a null or non-numeric
             * value has to be handled by the caller.
             */
            private String distance;
            private String age;
            private String height;
            private String constellation;
            private String like_times_total;
            /**
             * Being an int, user_id reads 0 when never set, which a caller cannot tell apart from
             * an explicit 0.
             */
            private int user_id;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public int getUser_avatar_type() {
                return user_avatar_type;
            }

            public void setUser_avatar_type(int user_avatar_type) {
                this.user_avatar_type = user_avatar_type;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public String getLike_times_total() {
                return like_times_total;
            }

            public void setLike_times_total(String like_times_total) {
                this.like_times_total = like_times_total;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
