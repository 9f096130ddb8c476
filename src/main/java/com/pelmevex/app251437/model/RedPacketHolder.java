/*
 * Mutable bean of an opened-content entity and two ints, where each int has two setter names
 * writing the same field.
 */
package com.pelmevex.app251437.model;

import com.pelmevex.app251437.entity.my.OpenRedPacketEntity;

/**
 * Bus event about a red packet: opened content, or envelope id (total) and status (remaining).
 */
public class RedPacketHolder {
    private OpenRedPacketEntity.RedPacketContentEntity content;
    private int total;
    private int remaining;

    public OpenRedPacketEntity.RedPacketContentEntity getContent() {
        return content;
    }

    public void setContent(OpenRedPacketEntity.RedPacketContentEntity content) {
        this.content = content;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Alias of setTotal: both write total, so the later call of either wins, and getTotal reads
     * the result.
     */
    public void setUserEnvelopeId(int total) {
        this.total = total;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    /**
     * Alias of setRemaining; both write remaining and the last call wins.
     */
    public void setStatus(int remaining) {
        this.remaining = remaining;
    }
}
