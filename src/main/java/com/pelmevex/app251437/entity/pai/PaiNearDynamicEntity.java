package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import java.io.Serializable;
import java.util.List;

public class PaiNearDynamicEntity implements Serializable {
    private int ret;
    private List<InfoFlowPaiEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<InfoFlowPaiEntity> getData() {
        return data;
    }

    public void setData(List<InfoFlowPaiEntity> data) {
        this.data = data;
    }
}
