package com.pelmevex.app251437.model.paging;

/**
 * Bus event: sharing from a web page failed, with the reason (token).
 */
public class TokenHolder {
    private String token;

    public String getToken() {
        return token;
    }

    public String getReason() {
        return token;
    }
}
