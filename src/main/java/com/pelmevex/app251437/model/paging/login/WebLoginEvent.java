package com.pelmevex.app251437.model.paging.login;

/**
 * Bus event: a third-party login made in a web page: platform name, type ("qq" …), ids, nickname,
 * and the screen that asked (fromType).
 */
public class WebLoginEvent {
    private String platform;
    private String type;
    private String openId;
    private String unionId;
    private String nickname;
    private String fromType;

    public WebLoginEvent(String platform, String type, String openId, String unionId, String nickname, String fromType) {
        this.platform = platform;
        this.type = type;
        this.openId = openId;
        this.unionId = unionId;
        this.nickname = nickname;
        this.fromType = fromType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserName() {
        return nickname;
    }

    public String getFromType() {
        return fromType;
    }
}
