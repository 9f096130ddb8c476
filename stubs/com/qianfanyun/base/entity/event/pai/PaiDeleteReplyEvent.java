// Stand-in for the maker's base library (com.qianfanyun.base): event posted when a reply to a moment is deleted.
package com.qianfanyun.base.entity.event.pai;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import java.io.Serializable;

public class PaiDeleteReplyEvent implements Serializable {
    public PaiReplyEntity paiReplyEntity;
    public Object deleteAdapter;

    public PaiReplyEntity getPaiReplyEntity() {
        return paiReplyEntity;
    }

    public void setPaiReplyEntity(PaiReplyEntity paiReplyEntity) {
        this.paiReplyEntity = paiReplyEntity;
    }

    public Object getDeleteAdapter() {
        return deleteAdapter;
    }

    public void setDeleteAdapter(Object deleteAdapter) {
        this.deleteAdapter = deleteAdapter;
    }
    public PaiReplyEntity getpaiReplyEntity() {
        return paiReplyEntity;
    }
}
