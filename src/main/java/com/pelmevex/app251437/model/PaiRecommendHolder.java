/*
 * Mutable pair of an int type and a PaiRecommendEntity; type starts at 0 and recommend at null
 * until their setters run, and neither value is checked against the other.
 */
package com.pelmevex.app251437.model;

import com.pelmevex.app251437.entity.pai.PaiRecommendEntity;

public class PaiRecommendHolder {
    private int type;
    private PaiRecommendEntity recommend;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PaiRecommendEntity getRecommend() {
        return recommend;
    }

    public void setRecommend(PaiRecommendEntity recommend) {
        this.recommend = recommend;
    }
}
