package com.pelmevex.app251437.model.paging.extra;

public class LocationRequestEvent {
}
