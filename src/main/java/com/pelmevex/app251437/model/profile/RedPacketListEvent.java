package com.pelmevex.app251437.model.profile;

public class RedPacketListEvent {
}
