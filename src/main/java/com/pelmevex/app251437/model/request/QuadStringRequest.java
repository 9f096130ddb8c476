/*
 * Holds a key and four strings named only by position, first through fourth. The class gives them
 * no meaning beyond their order, and there are no setters.
 */
package com.pelmevex.app251437.model.request;

public class QuadStringRequest {
    private String key;
    private String first;
    private String second;
    private String third;
    private String fourth;

    public String getKey() {
        return key;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public String getFourth() {
        return fourth;
    }
}
