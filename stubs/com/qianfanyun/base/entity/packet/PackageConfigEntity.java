// Stand-in for the maker's base library (com.qianfanyun.base): red packet settings.
package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

public class PackageConfigEntity implements Serializable {
    public int share_status;
    public int status;

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
