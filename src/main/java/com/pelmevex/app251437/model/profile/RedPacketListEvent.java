/*
 * Pairs a list of red packet entities with a function name, both readable through getters only.
 */
package com.pelmevex.app251437.model.profile;

import com.pelmevex.app251437.entity.RedPacketJsEntity;
import java.util.List;

public class RedPacketListEvent {
    private List<RedPacketJsEntity> list;
    private String functionName;

    public List<RedPacketJsEntity> getList() {
        return list;
    }

    public String getFunctionName() {
        return functionName;
    }
}
