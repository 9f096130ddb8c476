/*
 * Carries three ints that the only constructor sets together, and each can later be replaced by
 * its setter. The class has no no-argument constructor, so any code that builds it must supply all
 * three values.
 */
package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

/**
 * Bus event: the filter chosen in the nearby dialog.
 */
public class PaiNearbyDiaogEntity implements Serializable {
    private int gender;
    private int distance;
    private int age;

    /**
     * No range checks: negative or out-of-range values are stored exactly as passed.
     */
    public PaiNearbyDiaogEntity(int gender, int distance, int age) {
        this.gender = gender;
        this.distance = distance;
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
