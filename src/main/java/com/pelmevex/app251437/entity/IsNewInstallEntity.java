/*
 * Status reply whose data wraps one is_new_install int. getData returns null when data is absent,
 * so check it before reading the flag.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class IsNewInstallEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private int is_new_install;

        public int getIs_new_install() {
            return is_new_install;
        }

        public void setIs_new_install(int is_new_install) {
            this.is_new_install = is_new_install;
        }
    }
}
