// Stand-in for the maker's base library (com.qianfanyun.base): event with a third-party login done in a web page.
package com.qianfanyun.base.entity.event.webview.oldwebview;

import java.io.Serializable;

public class Webview_ThirdWebLoginEvent implements Serializable {
    public String fromType;
    public String thirdLoginPlatType;
    public String thirdLoginOpenId;
    public String thirdLoginUnionId;
    public String username;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getThirdLoginPlatType() {
        return thirdLoginPlatType;
    }

    public void setThirdLoginPlatType(String thirdLoginPlatType) {
        this.thirdLoginPlatType = thirdLoginPlatType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public void setThirdLoginOpenId(String thirdLoginOpenId) {
        this.thirdLoginOpenId = thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    public void setThirdLoginUnionId(String thirdLoginUnionId) {
        this.thirdLoginUnionId = thirdLoginUnionId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
