/*
 * Pairs a list of red packet entities with a callback name, both readable through getters only.
 */
package com.pelmevex.app251437.model.pay;

import com.pelmevex.app251437.entity.RedPacketJsEntity;
import java.util.List;

public class RedPacketRequest {
    private List<RedPacketJsEntity> list;
    private String callbackName;

    public List<RedPacketJsEntity> getList() {
        return list;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
