/*
 * Holds one mention's position, markup and name, set together by the constructor and adjustable
 * later through the setters.
 */
package com.pelmevex.app251437.entity.at;

import java.io.Serializable;

/**
 * One @-mention found in a text: where it starts, the raw [qf_at] markup and the user name.
 */
public class ATEntity implements Serializable {
    /**
     * startIndex is an offset into the exact text the mention was found in. Any edit before that
     * point shifts where the markup really starts.
     */
    private int startIndex;
    private String qf_String;
    private String useName;

    public ATEntity(int startIndex, String qf_String, String useName) {
        this.startIndex = startIndex;
        this.qf_String = qf_String;
        this.useName = useName;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public String getQf_String() {
        return qf_String;
    }

    public void setQf_String(String qf_String) {
        this.qf_String = qf_String;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }
}
