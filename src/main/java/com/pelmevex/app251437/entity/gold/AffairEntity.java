/*
 * Holds four plain values: an int level with its levelname, and gold and cash kept as Strings.
 */
package com.pelmevex.app251437.entity.gold;

import java.io.Serializable;

public class AffairEntity implements Serializable {
    private int level;
    private String levelname;
    /**
     * Because gold and cash are text, they must be parsed before any arithmetic or numeric
     * comparison.
     */
    private String gold;
    private String cash;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
