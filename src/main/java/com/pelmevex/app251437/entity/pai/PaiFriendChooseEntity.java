/*
 * Carries one int, is_like, inside a nested static class; the outer class declares no fields or
 * methods of its own, so only the nested type holds data.
 */
package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

public class PaiFriendChooseEntity implements Serializable {

    public static class PaiFriendChooseData implements Serializable {
        private int is_like;

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
