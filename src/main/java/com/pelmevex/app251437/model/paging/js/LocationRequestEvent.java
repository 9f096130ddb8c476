package com.pelmevex.app251437.model.paging.js;

public class LocationRequestEvent {
}
