/*
 * Event object holding two strings given to its only constructor and a boolean set separately.
 */
package com.pelmevex.app251437.entity.reward;

import java.io.Serializable;

/**
 * Bus event: the address picker opened by a web page closed; noneAddress = the user has none.
 */
public class AddressCancelEvent implements Serializable {
    private String tag;
    private String functionName;
    private boolean noneAddress;

    /**
     * noneAddress is not a constructor argument, so it stays false unless setNoneAddress(true) is
     * called after construction.
     */
    public AddressCancelEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public boolean isNoneAddress() {
        return noneAddress;
    }

    public void setNoneAddress(boolean noneAddress) {
        this.noneAddress = noneAddress;
    }
}
