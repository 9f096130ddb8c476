package com.pelmevex.app251437.model.pay;

public class RedPacketRequest {
}
