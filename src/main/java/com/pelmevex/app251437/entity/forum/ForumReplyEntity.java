/*
 * Serializable holder with int fid and pid, a list of FlashAttEntity entries that each carry one
 * aid string, and an ArrayList of ReplyImageEntity entries. Each ReplyImageEntity holds its own
 * path, binary string and optional FlashAttEntity, and no code here keeps that reference in step
 * with the flashatt list.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumReplyEntity implements Serializable {
    private int fid;
    private List<FlashAttEntity> flashatt;
    private int pid;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and callers
     * get that concrete type back. Both lists are null until set.
     */
    private ArrayList<ReplyImageEntity> replyImageList;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public List<FlashAttEntity> getFlashatt() {
        return flashatt;
    }

    public void setFlashatt(List<FlashAttEntity> flashatt) {
        this.flashatt = flashatt;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public ArrayList<ReplyImageEntity> getReplyImageList() {
        return replyImageList;
    }

    public void setReplyImageList(ArrayList<ReplyImageEntity> replyImageList) {
        this.replyImageList = replyImageList;
    }

    public static class FlashAttEntity implements Serializable {
        private String aid;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }
    }

    public static class ReplyImageEntity implements Serializable {
        private String path;
        /**
         * binary is kept as a String, and this class does no encoding or decoding of it.
         */
        private String binary;
        private FlashAttEntity flashAttEntity;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getBinary() {
            return binary;
        }

        public void setBinary(String binary) {
            this.binary = binary;
        }

        public FlashAttEntity getFlashAttEntity() {
            return flashAttEntity;
        }

        public void setFlashAttEntity(FlashAttEntity flashAttEntity) {
            this.flashAttEntity = flashAttEntity;
        }
    }
}
