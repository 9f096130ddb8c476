package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;
import java.util.List;

public class AddressAreaEntity implements Serializable {
    private int ret;
    private List<AddressAreaData> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<AddressAreaData> getData() {
        return data;
    }

    public void setData(List<AddressAreaData> data) {
        this.data = data;
    }

    public static class AddressAreaData implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
