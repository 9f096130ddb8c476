package com.pelmevex.app251437.model.paging.action;

public class SetCookieEvent {
}
