/*
 * Wrapper whose only field holds a DatingHomeHeaderEntity under the key data, adding one level of
 * nesting around it.
 */
package com.pelmevex.app251437.entity;

import com.pelmevex.app251437.entity.home.DatingHomeHeaderEntity;
import java.io.Serializable;

public class MeetRecordListUserEntity implements Serializable {
    private DatingHomeHeaderEntity data;

    public DatingHomeHeaderEntity getData() {
        return data;
    }

    public void setData(DatingHomeHeaderEntity data) {
        this.data = data;
    }
}
