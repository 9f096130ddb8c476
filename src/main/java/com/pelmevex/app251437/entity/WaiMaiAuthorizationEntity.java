/*
 * bind is a boxed Integer, so it may be null, and unboxing it would then throw.
 */
package com.pelmevex.app251437.entity;

public class WaiMaiAuthorizationEntity {
    /**
     * bind : 0
     */

    public Integer bind;
    public String elm_url;
    public AuthUrlBean auth_url;


    public static class AuthUrlBean {

        public String url;
        public String mobile_url;

    }
}
