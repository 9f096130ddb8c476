package com.pelmevex.app251437.model.paging.jsbridge;

public class LocationRequestEvent {
}
