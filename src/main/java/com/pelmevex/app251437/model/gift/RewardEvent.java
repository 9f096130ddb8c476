package com.pelmevex.app251437.model.gift;

public class RewardEvent {
}
