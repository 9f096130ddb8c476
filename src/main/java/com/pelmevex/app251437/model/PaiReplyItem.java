/*
 * Mutable bean of two ints, index and floor, plus an InfoFlowPaiEntity.Reply; both ints start at 0
 * and the reply at null. Nothing ties index to floor, so a receiver must read whichever one it
 * needs rather than treat them as the same value.
 */
package com.pelmevex.app251437.model;

import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;

/**
 * Bus event: a reply was added to the moment at floor (list position).
 */
public class PaiReplyItem {
    private int index;
    private int floor;
    private InfoFlowPaiEntity.Reply reply;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public InfoFlowPaiEntity.Reply getReply() {
        return reply;
    }

    public void setReply(InfoFlowPaiEntity.Reply reply) {
        this.reply = reply;
    }
}
