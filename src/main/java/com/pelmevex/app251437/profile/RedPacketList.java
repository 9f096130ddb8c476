/*
 * Event carrying the page token and the received red packets. getFunctionName returns that same
 * token, so one string both identifies the page and names its JavaScript receiver.
 */
package com.pelmevex.app251437.profile;

import com.pelmevex.app251437.entity.RedPacketJsEntity;

import java.util.List;

/**
 * 事件：领到了网页里的红包；token 为发起的网页，redPackets 为红包
 */
public class RedPacketList {

    private String token;
    private List<RedPacketJsEntity> redPackets;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public List<RedPacketJsEntity> getRedPackets() { return redPackets; }
    public void setRedPackets(List<RedPacketJsEntity> redPackets) { this.redPackets = redPackets; }
    /** 网页里接收结果的函数名即 token */
    public String getFunctionName() { return token; }
}
