/*
 * One list entry of strings, with score kept as text, plus an int index.
 */
package com.pelmevex.app251437.entity;

public class ZhiBuEntity {
    public String badge;
    public String name;
    public String cover;
    public String score;
    public String unit;
    public int index;
    public String direct;
}
