package com.pelmevex.app251437.model.flags;

public class PositionHolder {
}
