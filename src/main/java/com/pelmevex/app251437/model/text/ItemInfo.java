package com.pelmevex.app251437.model.text;

public class ItemInfo {
}
