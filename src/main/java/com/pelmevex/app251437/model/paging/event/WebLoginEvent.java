package com.pelmevex.app251437.model.paging.event;

public class WebLoginEvent {
}
