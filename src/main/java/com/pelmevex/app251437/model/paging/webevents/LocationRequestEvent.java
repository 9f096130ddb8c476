package com.pelmevex.app251437.model.paging.webevents;

public class LocationRequestEvent {
}
